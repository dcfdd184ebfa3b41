// Stand-in for BGAQRCode's scanner view (cn.bingoogolapple.qrcode.core.QRCodeView): a camera device, so a plain view with no camera.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A run hands the scanner the text a scan reads with {@link #scan(String)}: the view that is
 * spotting gets it, stops spotting (as after a real read) and tells its Delegate on the main looper.
 */
public abstract class QRCodeView extends RelativeLayout {
    private static QRCodeView spotting;
    protected Delegate delegate;
    private boolean cameraOpen, showRect;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Delivers a scanned text; false when no scanner is spotting. */
    public static boolean scan(final String text) {
        final QRCodeView view = spotting;
        if (view == null) return false;
        view.stopSpot();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (view.delegate != null) view.delegate.onScanQRCodeSuccess(text);
        });
        return true;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        cameraOpen = false;
    }

    public void startSpot() {
        if (!cameraOpen) startCamera();
        spotting = this;
    }

    public void stopSpot() {
        if (spotting == this) spotting = null;
    }

    public void startSpotAndShowRect() {
        startSpot();
        showRect = true;
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        showRect = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
