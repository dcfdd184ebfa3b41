/*
 * Wraps a local file in a single multipart part named "file" and posts it through
 * apiService.postCommonFile to one of two upload paths. uploadFileWithProgress swaps the plain
 * file body for one that streams the file in 8192-byte reads and reports progress while OkHttp
 * writes the request. Each method returns the Observable unsubscribed, so nothing is sent until a
 * caller subscribes.
 */
package com.gizwits.realviewcam.okhttp.repository;

import com.gizwits.realviewcam.okhttp.FileUploadObserver;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * File uploads; each is one multipart part "file" and answers with a FileUploadBean.
 */
public class ToolRepository extends BaseRepository {
    private static final MediaType FORM = MediaType.parse("multipart/form-data");

    public Observable<JsonObject> uploadPicture(File file) {
        // Uses a different endpoint from the other two methods, and its request URL carries no
        // task.
        return apiService.postCommonFile("tools/single_upload", parts(file, RequestBody.create(FORM, file)));
    }

    public Observable<JsonObject> uploadFile(File file, String taskId) {
        // taskId is put into the query string as given, so "-1" is sent unchanged here.
        return apiService.postCommonFile(String.format("tools/app/upload_file?taskId=%s", taskId), parts(file, RequestBody.create(FORM, file)));
    }

    /**
     * Same endpoint as uploadFile; a taskId of "-1" means no task and leaves the parameter out.
     * Each whole percent written is reported to observer.onProgressChange.
     */
    public Observable<JsonObject> uploadFileWithProgress(File file, String taskId, FileUploadObserver observer) {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return FORM;
            }

            @Override
            public long contentLength() {
                // Read from the file when called, so the length matches the file at the time it is
                // sent.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // written counts bytes sent so far; percent starts at -1 so the first chunk always
                // reports.
                long length = contentLength(), written = 0, read;
                int percent = -1;
                try (Source source = Okio.source(file)) {
                    Buffer buffer = new Buffer();
                    while ((read = source.read(buffer, 8192)) != -1) {
                        sink.write(buffer, read);
                        written += read;
                        // Example: a 100000-byte file after one 8192-byte read gives 8, which
                        // differs from -1 and so reports; the observer gets bytes written and
                        // total length, not the percent.
                        if (written * 100 / length != percent) {
                            percent = (int) (written * 100 / length);
                            observer.onProgressChange(written, length);
                        }
                    }
                }
            }
        };
        // With "-1", the query parameter is left out entirely rather than sent as -1.
        String path = "-1".equals(taskId) ? "tools/app/upload_file" : String.format("tools/app/upload_file?taskId=%s", taskId);
        return apiService.postCommonFile(path, parts(file, body));
    }

    /**
     * Builds a multipart body only to take its parts: one part named "file", with the file's own
     * name as the filename.
     */
    private static List<MultipartBody.Part> parts(File file, RequestBody body) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), body).build().parts();
    }
}
