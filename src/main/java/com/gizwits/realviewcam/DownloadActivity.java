/*
 * Lists a user's download tasks and, once a task is picked, the videos of that task with their
 * local download state. Tasks are read from SPUtils under BaseRetrofit.userCode as a JSON array.
 * Each task's URLs are looked up in the GizDownload singleton, and only URLs with a local record
 * become rows. The two ListViews share the screen and swap visibility: picking a task shows the
 * file list, and Back returns to the task list. Progress arrives as broadcasts carrying a JSON
 * string that update the matching row in downloadBeanList. Tapping a row's start control sends an
 * "action.download" broadcast with the URL.
 */
package com.gizwits.realviewcam;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gizwits.realviewcam.adapter.DownloadAdapter;
import com.gizwits.realviewcam.adapter.DownloadTaskAdatper;
import com.gizwits.realviewcam.download.GizDownload;
import com.gizwits.realviewcam.download.LocalDownloadBean;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.utils.ReceiverUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadActivity extends AppCompatActivity {
    /**
     * Recreated on every task pick and stays null until the first pick, which is why the receiver
     * checks it before refreshing.
     */
    DownloadAdapter downloadAdapter;
    DownloadTaskAdatper downloadTaskAdatper;
    ListView lv_download, lv_download_task;
    /**
     * Rows of the file list now shown. The list is cleared and refilled on each task pick, and the
     * receiver, delete and checkDelete change it in place; each change is followed by
     * notifyDataSetChanged.
     */
    List<DownloadAdapter.DownloadBean> downloadBeanList = new ArrayList<>();
    GizDownload gizDownload;

    /**
     * This empty list is replaced in onCreate by the parsed stored list.
     */
    List<DownloadTaskAdatper.DownloadTask> downloadTasks = new ArrayList<>();

    /**
     * Set when a task is picked. checkDelete reads its URLs whenever the file list is visible.
     */
    DownloadTaskAdatper.DownloadTask selectDownloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        lv_download = findViewById(R.id.download_lv);
        gizDownload = GizDownload.getInstance();
        lv_download_task = findViewById(R.id.download_task_lv);
        // The stored value defaults to "[]", so a user with no saved tasks gets an empty list
        // instead of a parse failure.
        downloadTasks = com.alibaba.fastjson.JSONObject.parseArray(SPUtils.getDownloadValueWithDefult(BaseRetrofit.userCode, String.class,
                "[]"), DownloadTaskAdatper.DownloadTask.class);
        downloadTaskAdatper = new DownloadTaskAdatper(DownloadActivity.this, downloadTasks);
        lv_download_task.setAdapter(downloadTaskAdatper);
        lv_download_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same list object is reused, so it is cleared first to drop rows from a
                // previously opened task.
                downloadBeanList.clear();
                selectDownloadTask = downloadTasks.get(position);

                for (int i = 0; i < selectDownloadTask.getUrls().size(); i++) {
                    LocalDownloadBean localDownloadBean = gizDownload.getLocalDownloadByUrl(selectDownloadTask.getUrls().get(i));
                    // URLs with no local record are skipped, so the file list can have fewer rows
                    // than the task has URLs.
                    if (localDownloadBean != null) {
                        DownloadAdapter.DownloadBean downloadBean = new DownloadAdapter.DownloadBean();
                        downloadBean.setCurrentSize(localDownloadBean.getCurrentSize());
                        downloadBean.setTotalSize(localDownloadBean.getTotalSize());
                        downloadBean.setFilePath(localDownloadBean.getFileURL());
                        downloadBean.setUrl(localDownloadBean.getUrl());
                        // A row is finished when the current size equals the total size. Otherwise
                        // it is downloading if GizDownload holds an active call for the URL, and
                        // paused if not. For example, 40 of 100 bytes with no active call gives
                        // paused.
                        int status = DownloadAdapter.DownloadBean.STATUS_FINISH;
                        if (localDownloadBean.getTotalSize() != localDownloadBean.getCurrentSize()) {
                            if (gizDownload.getDownCalls().containsKey(localDownloadBean.getUrl())) {
                                status = DownloadAdapter.DownloadBean.STATUS_DOWNLOADING;
                            } else {
                                status = DownloadAdapter.DownloadBean.STATUS_PAUSE;
                            }
                        }
                        downloadBean.setStatus(status);
                        downloadBean.setName(Utils.getMp4Name(localDownloadBean.getUrl()));
                        downloadBeanList.add(downloadBean);
                    }
                }
                // A new adapter is built on each pick, and the click listener below is attached to
                // it again each time.
                downloadAdapter = new DownloadAdapter(DownloadActivity.this, downloadBeanList);
                lv_download.setAdapter(downloadAdapter);
                // The two lists swap visibility instead of opening a new screen; onBackPressed
                // reverses this swap.
                lv_download_task.setVisibility(View.GONE);
                lv_download.setVisibility(View.VISIBLE);

                downloadAdapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each control carries its row's URL as its tag. The view id chooses the
                        // action: delete, save to the gallery, or, for any other control, start
                        // the download.
                        String url = (String) v.getTag();
                        if (v.getId() == R.id.delete_iv) {
                            delete(url);
                        } else if (v.getId() == R.id.save_iv) {
                            saveVideo(url);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("mp4url", url);
                            intent.setAction("action.download");
                            sendBroadcast(intent);
                            // The pressed control is disabled so the same start broadcast is not
                            // sent again from it.
                            v.setEnabled(false);
                        }
                    }
                });
            }
        });

        lv_download.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only finished rows open the player, and it is given the local file path, not the
                // remote URL.
                if (downloadBeanList.get(position).getStatus() == DownloadAdapter.DownloadBean.STATUS_FINISH) {
                    Intent intent = new Intent(DownloadActivity.this, PlayActivity.class);
                    intent.putExtra("videoUrl", downloadBeanList.get(position).getFilePath());
                    startActivity(intent);
                }

            }
        });


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.download.process");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity. Only the app's own DownloadService sends it, so the receiver is not exported.
        ReceiverUtils.registerAppReceiver(this, processReceiver, intentFilter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so rows whose local record disappeared while the activity was in
        // the background are dropped.
        checkDelete();
    }


    /**
     * Acts only while the file list is showing. It asks GizDownload to recheck its records, then
     * removes each row whose task URL no longer has a local record.
     */
    public void checkDelete() {
        if (lv_download.getVisibility() == View.VISIBLE) {
            gizDownload.checkDelete();
            for (int i = 0; i < selectDownloadTask.getUrls().size(); i++) {
                LocalDownloadBean localDownloadBean = gizDownload.getLocalDownloadByUrl(selectDownloadTask.getUrls().get(i));
                if (localDownloadBean == null) {
                    for (int k = 0; k < downloadBeanList.size(); k++) {
                        if (downloadBeanList.get(k).getUrl().equals(selectDownloadTask.getUrls().get(i))) {
                            downloadBeanList.remove(k);
                        }
                    }
                }
            }
            downloadAdapter.notifyDataSetChanged();
        }
    }

    BroadcastReceiver processReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is a JSON object with url and status, plus currentSize and totalSize for
            // the progress and complete statuses.
            if (intent.getAction().equals("action.download.process")) {
                String process = intent.getStringExtra("process");
                Log.e("process", process);
                try {
                    JSONObject jsonObject = new JSONObject(process);
                    String url = jsonObject.getString("url");
                    DownloadAdapter.DownloadBean downloadBean = null;

                    // A broadcast for a URL that is not in the file list now shown is ignored
                    // without any refresh.
                    for (int i = 0; i < downloadBeanList.size(); i++) {
                        if (downloadBeanList.get(i).getUrl().equals(url)) {
                            downloadBean = downloadBeanList.get(i);
                            break;
                        }
                    }
                    if (downloadBean == null) {
                        return;
                    }
                    // "progress" marks the row downloading and stores fresh sizes. "complete"
                    // marks it finished only when the percentage reaches 100, and paused
                    // otherwise. "fail" pauses it. Any other status leaves the row unchanged but
                    // still refreshes the adapter.
                    switch (jsonObject.getString("status")) {
                        case "progress":
                            downloadBean.setStatus(DownloadAdapter.DownloadBean.STATUS_DOWNLOADING);
                            Long currentSize = jsonObject.getLong("currentSize");
                            Long totalSize = jsonObject.getLong("totalSize");
                            downloadBean.setTotalSize(totalSize);
                            downloadBean.setCurrentSize(currentSize);
                            break;
                        case "complete":
                            currentSize = jsonObject.getLong("currentSize");
                            totalSize = jsonObject.getLong("totalSize");
                            // Dividing as float avoids integer truncation to 0, and the cast then
                            // drops the fraction: 50 of 200 gives 25 (paused), and 199 of 200
                            // gives 99.5, cast to 99, so it is still paused.
                            int progress = (int) (currentSize / (float) totalSize * 100);
                            downloadBean.setTotalSize(totalSize);
                            downloadBean.setCurrentSize(currentSize);
                            if (progress == 100) {
                                downloadBean.setStatus(DownloadAdapter.DownloadBean.STATUS_FINISH);
                            } else {
                                downloadBean.setStatus(DownloadAdapter.DownloadBean.STATUS_PAUSE);
                            }
                            break;
                        case "fail":
                            downloadBean.setStatus(DownloadAdapter.DownloadBean.STATUS_PAUSE);
                            break;
                    }

                    // The receiver is active from onCreate, before any task is picked, so the
                    // adapter may not exist yet.
                    if (downloadAdapter != null) {
                        downloadAdapter.notifyDataSetChanged();
                    }


                } catch (JSONException e) {
                    // A malformed payload is only printed, and the row keeps its previous state.
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(processReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the file list is showing, Back returns to the task list instead of closing the
        // activity.
        if (lv_download.getVisibility() == View.VISIBLE) {
            lv_download_task.setVisibility(View.VISIBLE);
            lv_download.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Asks for confirmation first. Only the positive button deletes the record in GizDownload and
     * removes the first row with that URL. The success toast is shown even if no row matched.
     */
    public void delete(String url) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否确定要删除该视频?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gizDownload.delete(url);
                int index = -1;
                for (int i = 0; i < downloadBeanList.size(); i++) {
                    if (downloadBeanList.get(i).getUrl().equals(url)) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    downloadBeanList.remove(index);
                    downloadAdapter.notifyDataSetChanged();
                }
                Toast.makeText(DownloadActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();


    }

    /**
     * No file is copied here. It inserts a MediaStore video entry whose _data column points at the
     * existing downloaded file, then broadcasts a media scan for the returned URI. If the file no
     * longer exists it returns with no toast.
     */
    public void saveVideo(String url) {
        LocalDownloadBean localDownloadBean = gizDownload.getLocalDownloadByUrl(url);
        File file = new File(localDownloadBean.getFileURL());
        if (!file.exists()) {
            return;
        }
        ContentResolver contentResolver = getContentResolver();
        ContentValues contentValues = getVideoContentValues(file, System.currentTimeMillis());
        Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        sendBroadcast(intent);
        Toast.makeText(this, "已保存到相册", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the MediaStore row with raw column names. The title and display name are both the
     * file name, the three date columns share timeMillis, and the size is the file length in
     * bytes.
     */
    public ContentValues getVideoContentValues(File file, long timeMillis) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", file.getName());
        contentValues.put("_display_name", file.getName());
        contentValues.put("mime_type", "video/mp4");
        contentValues.put("datetaken", timeMillis);
        contentValues.put("date_modified", timeMillis);
        contentValues.put("date_added", timeMillis);
        contentValues.put("_data", file.getAbsolutePath());
        contentValues.put("_size", file.length());
        return contentValues;
    }

}
