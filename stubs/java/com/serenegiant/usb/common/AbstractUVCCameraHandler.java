// Stand-in for the UVC camera library's camera handler listeners (com.serenegiant.usb.common.AbstractUVCCameraHandler).
package com.serenegiant.usb.common;

public abstract class AbstractUVCCameraHandler {
    public interface OnPreViewResultListener {
        void onPreviewResult(byte[] nv21Yuv);
    }

    public interface OnEncodeResultListener {
        /** type 0 is audio, 1 is video. */
        void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type);

        void onRecordResult(String videoPath);
    }

    public interface OnCaptureListener {
        void onCaptureResult(String picPath);
    }
}
