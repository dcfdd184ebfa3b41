/*
 * Four camera calls built on OpenApiNetworkBase. Three are POSTs with null parameters whose inputs
 * travel only in the path and query string. The fourth is a multipart upload of a picture file.
 * Each result reaches the listener as the OpenApiResult type named in its signature.
 */
package com.gizwits.realviewcam.http.openApiRequest.camera;

import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.openApiRequest.OpenApiNetworkBase;
import com.gizwits.realviewcam.http.openApiRequest.bean.OpenApiResult;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.CameraChannel;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.Recording;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.Snapshot;

import java.io.File;

/**
 * Live channel, cloud recording and snapshot calls of the capture screen; same paths as
 * okhttp.repository.CameraRepository.
 */
public class OpenApiCameraRequest extends OpenApiNetworkBase {

    /**
     * taskId is inserted as it is, with no escaping; for example "42" gives
     * "cameras/live_token?taskId=42&resolution=hd", which url() then prefixes with
     * BaseRetrofit.baseUrl.
     */
    public void getCameraChannel(String taskId, RequestListener<OpenApiResult<CameraChannel>> listener) {
        request(String.format("cameras/live_token?taskId=%s&resolution=hd", taskId), null, "POST", listener);
    }

    public void startRecord(String channel, RequestListener<OpenApiResult<Recording>> listener) {
        // Only the start call adds checkCapture=true; stopRecord sends the bare channel path.
        request(String.format("cameras/start_recording/%s?checkCapture=true", channel), null, "POST", listener);
    }

    public void stopRecord(String channel, RequestListener<OpenApiResult<Recording>> listener) {
        request(String.format("cameras/stop_recording/%s", channel), null, "POST", listener);
    }

    public void uploadPicture(File file, RequestListener<OpenApiResult<Snapshot>> listener) {
        // Goes through postFile, so the headers carry companyId and token but no JSON
        // Content-Type.
        postFile("tools/single_upload", file, listener);
    }
}
