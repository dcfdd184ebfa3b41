/*
 * Builds upload paths for the tool endpoints and hands each file to the upload helpers inherited
 * from OpenApiNetworkBase, with the typed result delivered to the caller's listener.
 */
package com.gizwits.realviewcam.http.openApiRequest.tool;

import android.os.AsyncTask;

import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.UploadListener;
import com.gizwits.realviewcam.http.openApiRequest.OpenApiNetworkBase;
import com.gizwits.realviewcam.http.openApiRequest.bean.OpenApiResult;
import com.gizwits.realviewcam.http.openApiRequest.tool.bean.FileUploadBean;

import java.io.File;

public class OpenApiToolRequest extends OpenApiNetworkBase {


    public void uploadPicture(File file, RequestListener<OpenApiResult<FileUploadBean>> listener) {
        postFile("tools/single_upload", file, listener);
    }

    /**
     * A null taskId means no task and picks the bare path; otherwise the id is put into the query
     * string as is, without URL encoding.
     */
    public void uploadFile(File file, String taskId, RequestListener<OpenApiResult<FileUploadBean>> listener) {
        String path;
        if (taskId != null) {
            path = String.format("tools/app/upload_file?taskId=%s",taskId);
        }else {
            path = "tools/app/upload_file";
        }
       postFile(path, file, listener);
    }

    /**
     * Here -1 stands for no task; any other id is formatted in decimal, so 42 gives
     * tools/app/upload_file?taskId=42.
     */
    public AsyncTask<String, Integer, String> uploadFileWithProgress(File file, int taskId, UploadListener<OpenApiResult<FileUploadBean>> listener) {
        String path;
        if (taskId != -1) {
            path = String.format("tools/app/upload_file?taskId=%s",taskId);
        }else {
            path = "tools/app/upload_file";
        }
        return postFileWithProgress(path, file, listener);
    }
}
