// Stand-in for the UVC camera library's preview view (com.serenegiant.usb.widget.UVCCameraTextureView): a blank (black) view.
package com.serenegiant.usb.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Reports its surface as created when attached to a window, changed on resize and destroyed when
 * detached; the Surface passed is null, as no frame is drawn.
 */
public class UVCCameraTextureView extends View implements CameraViewInterface {
    private Callback callback;

    public UVCCameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
        if (callback != null && getWindowToken() != null) callback.onSurfaceCreated(this, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (callback != null) callback.onSurfaceCreated(this, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (callback != null) callback.onSurfaceChanged(this, null, w, h);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (callback != null) callback.onSurfaceDestroy(this, null);
        super.onDetachedFromWindow();
    }
}
