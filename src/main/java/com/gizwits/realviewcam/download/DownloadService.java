/*
 * Runs a background service that turns download-request broadcasts into downloads through the
 * shared GizDownload instance and reports each outcome back as a broadcast. A request carries a
 * URL in the "mp4url" extra. downloadMp4 then does one of three things: it reports an already
 * finished file, cancels a download still in flight, or starts a new one. Each report is a JSON
 * string under the "process" extra of an ACTION_PROCESS broadcast, with "status" set to "fail",
 * "progress" or "complete". The receiver is registered in onCreate and unregistered in onDestroy,
 * so requests are handled only while the service exists.
 */
package com.gizwits.realviewcam.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import com.gizwits.realviewcam.utils.ReceiverUtils;

public class DownloadService extends Service {

    /**
     * Action a sender must use for a request; the receiver reads the URL from the "mp4url" extra.
     */
    public final static String ACTION_DOWNLOAD = "action.download";

    /**
     * Action of every status broadcast built in sendDownProcessBroadcast.
     */
    public final static String ACTION_PROCESS = "action.download.process";

    GizDownload gizDownload;

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_DOWNLOAD)) {
                String mp4url = intent.getStringExtra("mp4url");
                Log.e("download", mp4url);
                downloadMp4(mp4url);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("download", "oncreate");
        gizDownload = GizDownload.getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DOWNLOAD);
        // Registered through ReceiverUtils but removed in onDestroy with the plain Context call,
        // so both must use this same receiver object.
        ReceiverUtils.registerAppReceiver(this, downloadReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    public void downloadMp4(String url) {
        Log.e("下载url",url);
        // The GizDownload constructor tries only once to create the folder, with mkdir. If it is
        // still missing, a "fail" report goes out and nothing is downloaded.
        if (!new File(GizDownload.BASE_PATH).exists()) {
            JSONObject returnInfo = new JSONObject();
            try {
                returnInfo.put("status", "fail");
                returnInfo.put("url", url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendDownProcessBroadcast(returnInfo);
            return;
        }
        // A stored record whose current size equals its nonzero total counts as finished, so the
        // report uses the saved paths; fileDirURL is filled in only for unzipped archives.
        if (GizDownload.getInstance().isDownloadFinish(url)) {
            JSONObject returnInfo = new JSONObject();
            LocalDownloadBean bean = GizDownload.getInstance().getLocalDownloadByUrl(url);
            try {
                returnInfo.put("status", "complete");
                returnInfo.put("url", bean.getUrl());
                returnInfo.put("fileURL", bean.getFileURL());
                returnInfo.put("fileDirURL", bean.getFileDirURL());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendDownProcessBroadcast(returnInfo);
            Log.e("下载成功",returnInfo.toString());
        } else {
            // A second request for a URL still in downCalls acts as a pause. Cancelling the
            // running call makes DownloadSubscribe skip onError, so this observer's onComplete
            // still sends "complete" with currentSize below totalSize. A later request resumes
            // from the bytes already on disk.
            if (GizDownload.getInstance().getDownCalls().containsKey(url)) {
                GizDownload.getInstance().cancel(url);
            } else {
                GizDownload.getInstance().download(url, new DownloadObserver() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        JSONObject returnInfo = new JSONObject();
                        try {
                            returnInfo.put("status", "complete");
                            returnInfo.put("url", downloadInfo.getUrl());
                            // For a zip, this size was measured from the archive before it was
                            // extracted and deleted.
                            returnInfo.put("currentSize", downloadInfo.getProgress());
                            returnInfo.put("totalSize", downloadInfo.getTotal());
                            returnInfo.put("fileURL", downloadInfo.getFileURL());
                            returnInfo.put("fileDirURL", downloadInfo.getFileDirURL());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendDownProcessBroadcast(returnInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("下载失败", "url" + downloadInfo.getUrl());
                        JSONObject returnInfo = new JSONObject();
                        try {
                            returnInfo.put("status", "fail");
                            returnInfo.put("url", downloadInfo.getUrl());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        sendDownProcessBroadcast(returnInfo);
                    }

                    @Override
                    public void onNext(DownloadInfo value) {
                        super.onNext(value);
                        // DownloadSubscribe emits once before the transfer and once per 2 KB
                        // chunk, so one broadcast goes out per chunk.
                        Log.e("开始下载", "total:" + value.getTotal() + " current:" + value.getProgress());
                        JSONObject returnInfo = new JSONObject();
                        try {
                            returnInfo.put("status", "progress");
                            returnInfo.put("url", value.getUrl());
                            returnInfo.put("currentSize", value.getProgress());
                            returnInfo.put("totalSize", value.getTotal());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendDownProcessBroadcast(returnInfo);
                    }
                });
            }
        }
    }


    public void sendDownProcessBroadcast(JSONObject returnInfo) {
        Intent intent = new Intent();
        intent.putExtra("process", returnInfo.toString());
        intent.setAction(ACTION_PROCESS);
        // Setting the package keeps the broadcast inside this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }


}
