/*
 * Uploads any local files for a task, then creates or edits the task with the resulting attachment
 * list, and reports the empty reply to the listener. Callers fill the fields through the setters
 * before load. Load turns the pending paths into a stream and uploads each one. Each returned URL
 * is appended to allReadyUpladPaths, and the create or edit request is issued only once the count
 * of successful uploads equals the number of paths. The edit flag picks between the two repository
 * calls, and any entries already in the attachment list are sent along with the new ones.
 */
package com.gizwits.realviewcam.ui.task.model;

import android.text.TextUtils;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.http.openApiRequest.tool.bean.FileUploadBean;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateTaskModel extends BaseMvvmModel<EmptyBean> {
    String content;
    int executeId;
    String title;
    String finishTime;
    boolean isEdit;
    int taskId;
    /**
     * Number of uploads in the current load that returned a non-empty source URL.
     */
    int count;
    /**
     * Local file paths to upload; load treats null as an empty list.
     */
    List<String> uploadPaths;
    /**
     * Attachments sent with the task request; keeps any entries set beforehand and grows by one
     * for each successful upload.
     */
    List<TaskBean.ExtendVOSDTO> allReadyUpladPaths;

    public void setUploadPaths(List<String> uploadPaths) {
        this.uploadPaths = uploadPaths;
    }

    public void setAllReadyUpladPaths(List<TaskBean.ExtendVOSDTO> allReadyUpladPaths) {
        this.allReadyUpladPaths = allReadyUpladPaths;
    }

    public void setExecuteId(int executeId) {
        this.executeId = executeId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public CreateTaskModel() {
        super(true, false);
    }

    @Override
    public void load() {
        super.load();
        if (allReadyUpladPaths == null) {
            allReadyUpladPaths = new ArrayList<>();
        }
        if (uploadPaths == null) {
            uploadPaths = new ArrayList<>();
        }
        // Reset so that the filter below counts only the uploads from this run.
        count = 0;
        Observable.just(uploadPaths)
                .flatMap(new Function<List<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(List<String> strings) throws Exception {
                        // With no paths, one empty string is emitted so the chain still produces a
                        // single item and the task request is still reached.
                        if (uploadPaths.size() > 0) {
                            return Observable.fromIterable(uploadPaths);
                        }
                        return Observable.just("");
                    }
                })
                .flatMap(new Function<String, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(String file) throws Exception {
                        // Nothing to upload: emit a successful empty response so the task request still runs
                        if (file.equals("")) {
                            JsonObject object = new JsonObject();
                            object.addProperty("code", 200);
                            object.add("data", new JsonObject());
                            return Observable.just(object);
                        }
                        File realFile = new File(file);
                        // The task id is sent as text; when creating a task it is whatever was
                        // set, 0 if setTaskId was never called.
                        return toolRepository.uploadFile(realFile, taskId + "");
                    }
                })
                .map(new HttpMapper<FileUploadBean>().mapper(FileUploadBean.class))
                .doOnNext(new Consumer<FileUploadBean>() {
                    @Override
                    public void accept(FileUploadBean fileUploadBean) throws Exception {
                        // A bean without a source URL is skipped and not counted, so with an empty
                        // path list count stays 0 and still equals the list size.
                        if (fileUploadBean == null || TextUtils.isEmpty(fileUploadBean.getSourceUrl())) {
                            return;
                        }
                        TaskBean.ExtendVOSDTO extendVOSDTO = new TaskBean.ExtendVOSDTO();
                        extendVOSDTO.setAccessory(fileUploadBean.getSourceUrl());
                        allReadyUpladPaths.add(extendVOSDTO);
                        count++;
                    }
                })
                // Continue only once every file has been uploaded
                .filter(new Predicate<FileUploadBean>() {
                    @Override
                    public boolean test(FileUploadBean fileUploadBean) throws Exception {
                        // Example: with three paths, the first two uploads make count 1 and then 2
                        // and are dropped here; the third makes it 3 and passes, so the task call
                        // runs once.
                        return count == uploadPaths.size();
                    }
                })
                .flatMap(new Function<FileUploadBean, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(FileUploadBean s) throws Exception {
                        // editTask is sent the task id and createTask is not; both receive the
                        // full attachment list built above.
                        if (isEdit) {
                            return taskRepository.editTask(taskId, content, finishTime, executeId, title, allReadyUpladPaths);
                        } else {
                            return taskRepository.createTask(content, finishTime, executeId, title, allReadyUpladPaths);
                        }
                    }
                })
                .map(new HttpMapper<EmptyBean>().mapper(EmptyBean.class))
                .compose(rxud())
                .subscribe(new BaseObserver<EmptyBean>() {
                    @Override
                    public void next(EmptyBean emptyBean) {
                        notifyResultToListener(emptyBean);
                    }
                });

    }
}
