/*
 * Streams the body of one HTTP GET into dirPath/fileName on an OkHttp background thread. Each
 * change in whole percent, and then completion, is posted to the main thread through handler. A
 * failed call, a non-2xx status and a write error all end in onFailure, which shows a toast and
 * never calls the listener. Only one client and one listener slot exist, shared by every caller of
 * getInstance.
 */
package com.gizwits.realviewcam.okhttp.download;

import android.os.Handler;
import android.os.Looper;

import com.gizwits.realviewcam.base.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL into a file. Progress (whole percents) and completion reach the listener set
 * before start, on the main thread.
 */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single slot shared by all callers; a later setProgressListener replaces it for downloads
     * started afterwards.
     */
    private ProgressListener progressListener;

    public interface ProgressListener {
        void progressChanged(int percent);

        void progressCompleted(String fileAbsolutePath);
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void start(String url, String dirPath, String fileName) {
        // Captured at start, so a download already running keeps reporting to the listener it
        // began with even if the slot changes.
        ProgressListener listener = progressListener;
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on OkHttp's thread, not through handler, and does not notify the listener,
                // so progressCompleted never arrives after a failure.
                ToastUtils.showShortMsg("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dirPath, fileName);
                // The try-with-resources closes the body on every path, including the thrown
                // status error.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status becomes an IOException so that it takes the same failure
                    // path as a network error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The result of mkdirs is ignored; if the folder cannot be made,
                    // FileOutputStream throws an IOException, which leads to onFailure.
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length, and then every percent
                    // below stays 0.
                    long total = body.contentLength(), done = 0;
                    int last = -1, n;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Example: total 2000 and done 1000 give 50; the multiply happens in
                            // long, so large files do not overflow.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posts only when the whole percent changes, so a download of known
                            // length posts at most 101 progress updates.
                            if (percent != last) {
                                last = percent;
                                handler.post(() -> listener.progressChanged(percent));
                            }
                        }
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // Reached only after both streams are closed, so the file is complete when the
                // listener gets its path.
                handler.post(() -> listener.progressCompleted(file.getAbsolutePath()));
            }
        });
    }
}
