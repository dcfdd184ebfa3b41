/*
 * Pinch-zoom listener that scales and shifts one view, keeping the zoom between 0.5 and 2.0.
 * onScaleBegin records the starting focus offset. onScale recomputes the zoom from the span change
 * and moves the view. onScaleEnd then keeps the result as the base for the next pinch. reduction
 * restores the original scale and position, and each change is reported through the optional
 * callback.
 */
package com.gizwits.realviewcam.ui.live.views

import android.view.ScaleGestureDetector
import android.view.View

class ScaleGesture(private val view: View) : ScaleGestureDetector.OnScaleGestureListener {
    private val tag = "ScaleGesture"

    private var scale = 1.0f
    private var preScale = 1.0f
    private var rawHeight = 0 // 真实的高度
    private var rawWidth = 0 // 真实的宽度
    private var startTranslationX = 0f; // 开始的时候X轴左边距
    private var startTranslationY = 0f; // 开始的时候Y轴上边距

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val preSpan = detector.previousSpan
        val span = detector.currentSpan
        // Because onScale returns false, the detector keeps previousSpan at the span from the
        // pinch's start, so the difference is the total change. For example, preScale 1.0 with a
        // span growing from 200 to 600 px gives 1.0 + 400/1000 = 1.4.
        scale = if (span < preSpan) {
            preScale - (preSpan - span) / 1000
        } else {
            preScale + (span - preSpan) / 1000
        }
        // Clamps the zoom to [0.5, 2.0], so 2.3 becomes 2.0.
        if (scale <= 0.5f) {
            scale = 0.5f
        } else if (scale >= 2.0f) {
            scale = 2.0f
        }
        view.scaleX = scale
        view.scaleY = scale
        view.translationX = detector.focusX - detector.previousSpanX - startTranslationX;
        view.translationY = detector.focusY - detector.previousSpanY - startTranslationY;
        if (::callback.isInitialized) {
            callback.invoke(scale)
        }
        return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        if (rawHeight <= 0) {
            rawHeight = view.height;
        }
        if (rawWidth <= 0) {
            rawWidth = view.width;
        }
        startTranslationX = detector.focusX - detector.previousSpanX;
        startTranslationY = detector.focusY - detector.previousSpanY;
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // Without this step, the next pinch would start from the old base and the view would jump
        // back.
        preScale = scale
    }

    fun reduction() {
        scale = 1.0f
        preScale = 1.0f
        view.scaleX = 1.0f
        view.scaleY = scale
        // 把视图的位置还原
        view.translationX = 0f
        view.translationY = 0f
        if (::callback.isInitialized) {
            callback.invoke(scale)
        }
    }

    /**
     * Optional listener; both call sites check isInitialized, so leaving it unset is allowed.
     */
    lateinit var callback: (scale: Float) -> Unit
}
