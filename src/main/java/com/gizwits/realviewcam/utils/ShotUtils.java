/*
 * Takes one capture of the whole screen. startScreenShot stores the callback and then either asks
 * for consent or shoots at once; setData receives the consent Intent; shot mirrors the display
 * into an ImageReader and returns the first frame. data and listener are the shared state, and
 * shot clears both before it captures, so each consent and each callback serve exactly one shot.
 */
package com.gizwits.realviewcam.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

/**
 * Whole-screen shot through MediaProjection. The first startScreenShot asks the user for capture
 * consent (request code REQUEST_CODE); the activity hands the granted result to setData, which
 * takes the pending shot. The consent is used once.
 */
public class ShotUtils {
    public static final int REQUEST_CODE = 1001;

    public interface ShotListener {
        void onShot(Bitmap bitmap);
    }

    private final Activity activity;
    private final MediaProjectionManager manager;
    private Intent data;
    private ShotListener listener;

    public ShotUtils(Activity activity) {
        this.activity = activity;
        manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    public void startScreenShot(ShotListener listener) {
        this.listener = listener;
        if (data == null) {
            activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE);
        } else {
            shot();
        }
    }

    public void setData(Intent data) {
        this.data = data;
        // If a result arrives while no callback is waiting, it stays in data and the next
        // startScreenShot shoots with it.
        if (listener != null) {
            shot();
        }
    }

    private void shot() {
        MediaProjection projection = manager.getMediaProjection(Activity.RESULT_OK, data);
        // Both fields are cleared before the capture starts, so a later call cannot reuse an
        // Intent that has been consumed or fire the old callback.
        data = null;
        ShotListener callback = listener;
        listener = null;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = dm.widthPixels, height = dm.heightPixels;
        // One buffer is enough, because only the first frame that arrives is read.
        ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        VirtualDisplay display = projection.createVirtualDisplay("shot", width, height, dm.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
        // The listener runs on the main looper, so the callback is delivered on the main thread.
        reader.setOnImageAvailableListener(r -> {
            Image image = r.acquireLatestImage();
            // acquireLatestImage can return null; the listener then returns and waits for the next
            // frame.
            if (image == null) {
                return;
            }
            Image.Plane plane = image.getPlanes()[0];
            // Buffer rows can be padded, so the row width in pixels is rowStride divided by
            // pixelStride. For example, 4352/4 = 1088 for a 1080-wide screen. The bitmap is made
            // that wide so copyPixelsFromBuffer matches the buffer, and the last line crops it
            // back to width.
            int rowWidth = plane.getRowStride() / plane.getPixelStride();
            Bitmap bitmap = Bitmap.createBitmap(rowWidth, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(plane.getBuffer());
            image.close();
            // Releasing the display, the projection and the reader after the first frame stops any
            // further frames, so the callback fires once.
            display.release();
            projection.stop();
            r.close();
            callback.onShot(Bitmap.createBitmap(bitmap, 0, 0, width, height));
        }, new Handler(Looper.getMainLooper()));
    }
}
