/*
 * Runs uploads requested by in-app broadcasts. An upload request stores the video's details by
 * file path and uploads the file with progress. It then posts those details, plus the returned
 * file URL and size, as a task record. When the record is stored, it deletes the file's folder and
 * broadcasts completion. Progress goes out as JSON broadcasts whose status is 0 while uploading, 1
 * when the upload succeeds and 2 on cancel or failure. The receiver and the upload callbacks share
 * two maps keyed by path and a static busy flag, and putIfAbsent keeps a path to one tracked
 * upload at a time.
 */
package com.gizwits.realviewcam.upload;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.UploadVideo;
import com.gizwits.realviewcam.http.openApiRequest.tool.bean.FileUploadBean;
import com.gizwits.realviewcam.okhttp.FileUploadObserver;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.UploadBean;
import com.gizwits.realviewcam.okhttp.repository.TaskRepository;
import com.gizwits.realviewcam.okhttp.repository.ToolRepository;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;
import com.gizwits.realviewcam.utils.ReceiverUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class UploadService extends Service {
    /**
     * Holds one observer per path from the moment its upload is claimed until the record is posted
     * or the task is cancelled; cancelTask uses it to stop the upload.
     */
    ConcurrentHashMap<String, FileUploadObserver> uploadTasks = new ConcurrentHashMap<>();
    /**
     * Filled from the upload broadcast before the upload starts and read back on success; a repeat
     * request for the same path overwrites the entry even when its upload is skipped.
     */
    HashMap<String, UploadVideo> uploadVideos = new HashMap<>();
    public static final String ACTION_UPLOAD = "action.upload";
    public static final String ACTION_CANCEL = "action.cancel";
    public static final String ACTION_PROCESS = "action.upload.process";
    public static final String ACTION_COMPLETE = "action.upload.complete";
    public static final String ACTION_DELETE = "action.delete";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * True while any upload is tracked; it is set before the duplicate check and recomputed from
     * uploadTasks whenever a task ends.
     */
    public static boolean isLoading = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // 接收上传广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_UPLOAD);
        filter.addAction(ACTION_CANCEL);
        filter.addAction(ACTION_DELETE);
        ReceiverUtils.registerAppReceiver(this, uploadReceiver, filter);

        toolRepository = new ToolRepository();
        taskRepository = new TaskRepository();
    }

    ToolRepository toolRepository;

    TaskRepository taskRepository;

    BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String path = intent.getStringExtra("path");
            // Missing integer extras become -1 and are passed on unchanged.
            int taskId = intent.getIntExtra("taskId", -1);
            String startTime = intent.getStringExtra("startTime");
            String endTime = intent.getStringExtra("endTime");
            String description = intent.getStringExtra("description");
            int time = intent.getIntExtra("time", -1);
            if (intent.getAction().equals(ACTION_UPLOAD)) {
                UploadVideo uploadVideo = new UploadVideo();
                uploadVideo.setDescription(description);
                uploadVideo.setStartTime(startTime);
                uploadVideo.setEndTime(endTime);
                uploadVideo.setTaskId(taskId);
                uploadVideo.setTime(time);
                // Stored before uploadFile runs, because the success callback looks the details up
                // by path.
                uploadVideos.put(path, uploadVideo);
                Log.e("upload", path);
                uploadFile(path, taskId);
            } else if (intent.getAction().equals(ACTION_CANCEL)) {
                cancelTask(path);
            } else if (intent.getAction().equals(ACTION_DELETE)) {
                File file = new File(path);
                // Deletes the whole folder holding the file, then reports completion even though
                // no upload is tracked for it.
                deleteDirWihtFile(file.getParentFile());
                Intent completeIntent = new Intent();
                completeIntent.setAction(ACTION_COMPLETE);
                completeIntent.setPackage(getPackageName());
                sendBroadcast(completeIntent);
            }
        }
    };

    public void uploadFile(String path, int taskId) {
        isLoading = true;
        FileUploadObserver fileUploadObserver = new FileUploadObserver<FileUploadBean>(path) {

            @Override
            public void onUpLoadSuccess(UploadBean bean, FileUploadBean result) {
                UploadVideo uploadVideo = uploadVideos.get(bean.getPath());
                uploadVideo.setFile(result.getSourceUrl());
                uploadVideo.setSize(result.getContentLength());
                // 上传成功
                bean.setStatus(1);
                sendUploadProcessBroadcast(JSONObject.toJSONString(bean));
                addTaskLog(uploadVideo, bean.getPath());
            }


            @Override
            public void onUpLoadFail(String path, Throwable e) {
                // A failed upload is handled like a cancel: status 2 is broadcast and the path is
                // forgotten, but its files are kept.
                cancelTask(path);
            }

            @Override
            public void onProgress(UploadBean bean) {
                // 上传进度
                bean.setStatus(0);
                sendUploadProcessBroadcast(JSONObject.toJSONString(bean));
            }
        };

        // putIfAbsent claims the path atomically; if an upload for it is already tracked, the
        // stream is empty, no request is sent and the new observer only sees completion.
        Observable.just(path).filter(new Predicate<String>() {
            @Override
            public boolean test(String s) throws Exception {
                return uploadTasks.putIfAbsent(path, fileUploadObserver) == null;
            }
        }).flatMap(new Function<String, ObservableSource<JsonObject>>() {
            @Override
            public ObservableSource<JsonObject> apply(String s) throws Exception {
                UploadBean uploadBean = new UploadBean();
                uploadBean.setCurrentProgress(0);
                uploadBean.setPath(path);
                uploadBean.setStatus(0);
                // Announces the task with progress 0 before the request goes out.
                sendUploadProcessBroadcast(JSONObject.toJSONString(uploadBean));
                // The same observer is given to the repository for progress and subscribed below
                // for the mapped result; the task id is sent as text.
                return toolRepository.uploadFileWithProgress(new File(s), taskId + "", fileUploadObserver);
            }
        }).map(new HttpMapper<FileUploadBean>().mapper(FileUploadBean.class)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(fileUploadObserver);
    }

    public void addTaskLog(UploadVideo uploadVideo, String uploadPath) {
        // Posts the stored details, now including the uploaded file's URL and size from the
        // success callback.
        taskRepository.uploadVideo(uploadVideo.getDescription(), uploadVideo.getEndTime(), uploadVideo.getFile(), uploadVideo.getSize(), uploadVideo.getStartTime(), uploadVideo.getTaskId(), uploadVideo.getTime())
                .map(new HttpMapper<EmptyBean>().mapper(EmptyBean.class)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmptyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EmptyBean bean) {
                        // 需要删除该文件夹下所有的文件
                        File file = new File(uploadPath);
                        // Removes every file in the video's folder, not just the video, once the
                        // record is stored.
                        deleteDirWihtFile(file.getParentFile());
                        uploadTasks.remove(uploadPath);
                        // The busy flag stays true while other paths are still tracked.
                        isLoading = !uploadTasks.isEmpty();

                        Intent intent = new Intent();
                        intent.setAction(ACTION_COMPLETE);
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 记录失败：与上传失败一样上报，文件留着可再上传
                        cancelTask(uploadPath);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void cancelTask(String path) {
        // Unknown paths are ignored, so a second cancel, or a failure after a cancel, broadcasts
        // nothing.
        if (!uploadTasks.containsKey(path)) {
            return;
        }
        UploadBean uploadBean = new UploadBean();
        uploadBean.setPath(path);
        uploadBean.setStatus(2);
        sendUploadProcessBroadcast(JSONObject.toJSONString(uploadBean));
        // The observer is fetched before removal, since get returns null once the entry is
        // removed.
        uploadTasks.get(path).cancelUpload();
        uploadTasks.remove(path);
        uploadVideos.remove(path);
        isLoading = !uploadTasks.isEmpty();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(uploadReceiver);
        super.onDestroy();
    }

    /**
     * 删除文件夹及其下所有文件和子目录
     *
     * @param dir 将要删除的文件目录
     */
    public void deleteDirWihtFile(File dir) {
        // Null input, a missing path or a plain file is ignored.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // Recurses so that nested folders are emptied before they are deleted.
                deleteDirWihtFile(file);
            }
        }
        // Runs after the contents are removed, since a non-empty directory cannot be deleted.
        dir.delete();
    }


    /**
     * The payload is an UploadBean serialized as JSON; setPackage limits delivery to this app.
     */
    public void sendUploadProcessBroadcast(String process) {
        Intent intent = new Intent();
        intent.putExtra("process", process);
        intent.setAction(ACTION_PROCESS);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

}
