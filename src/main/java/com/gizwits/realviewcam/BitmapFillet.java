package com.gizwits.realviewcam;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Rounded-corner copies of bitmaps.
 */
public class BitmapFillet {
    public static final int LEFT_TOP = 1;
    public static final int RIGHT_TOP = 2;
    public static final int RIGHT_BOTTOM = 4;
    public static final int LEFT_BOTTOM = 8;

    /**
     * Returns a new bitmap with the corners in the corners mask (LEFT_TOP | ..., 15 = all)
     * rounded by radius pixels; the source is left untouched.
     */
    public static Bitmap fillet(Bitmap bitmap, int radius, int corners) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // square off the corners that stay sharp
        if ((corners & LEFT_TOP) == 0) canvas.drawRect(0, 0, radius, radius, paint);
        if ((corners & RIGHT_TOP) == 0) canvas.drawRect(w - radius, 0, w, radius, paint);
        if ((corners & RIGHT_BOTTOM) == 0) canvas.drawRect(w - radius, h - radius, w, h, paint);
        if ((corners & LEFT_BOTTOM) == 0) canvas.drawRect(0, h - radius, radius, h, paint);
        return output;
    }
}
