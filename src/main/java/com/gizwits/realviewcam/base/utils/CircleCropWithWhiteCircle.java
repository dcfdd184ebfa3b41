/*
 * A Glide transformation that first crops the bitmap to a circle and then draws a white ring
 * inside its edge. equals, hashCode and updateDiskCacheKey all come from one constant ID, so Glide
 * treats every instance as the same transformation in its memory and disk caches.
 */
package com.gizwits.realviewcam.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Circular crop of the avatar, ringed in white.
 */
public class CircleCropWithWhiteCircle extends BitmapTransformation {
    /**
     * This string is the whole cache identity. Change it if the drawing changes, or cached results
     * of the old drawing will be reused.
     */
    private static final String ID = "com.gizwits.realviewcam.base.utils.CircleCropWithWhiteCircle";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Canvas canvas = new Canvas(circle);
        float size = Math.min(circle.getWidth(), circle.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // The ring is one twentieth of the smaller side thick. A 200 px circle, for example, gets
        // a 10 px stroke.
        paint.setStrokeWidth(size / 20f);
        // The radius is pulled in by half the stroke so the ring lies wholly inside the crop. At
        // 200 px the radius is 95, and the stroke spans 90 to 100 px from the centre.
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, size / 2f - size / 40f, paint);
        // This detaches the canvas from the bitmap before the bitmap is returned to Glide.
        canvas.setBitmap(null);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        // The transformation has no parameters, so any two instances count as equal.
        return o instanceof CircleCropWithWhiteCircle;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes());
    }
}
