/*
 * Shows a live countdown to a start time given as "yyyy-MM-dd HH:mm" text, refreshing once a
 * second while the owning lifecycle is resumed. startCountdown stores the time and registers an
 * observer whose resume hook calls timeStart and whose pause hook calls timeEnd. timeStart
 * computes the remaining milliseconds, reposts setTimeRunnable to call itself after interval, and
 * rewrites the text. startCountdown must run before any tick, because ownerLifecycle and startTime
 * are lateinit.
 */
package com.gizwits.realviewcam.ui.main.views.task

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.gizwits.realviewcam.R
import com.gizwits.realviewcam.utils.TimeUtils

class CountdownTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val TAG = "CountdownTextView"
    /**
     * Delay in milliseconds between refreshes.
     */
    private val interval: Long = 1000

    private lateinit var ownerLifecycle: Lifecycle
    private lateinit var startTime: String


    /**
     * The same instance is posted by timeStart and removed by timeEnd, so cancelling only works
     * because both use this one object.
     */
    private val setTimeRunnable = Runnable {
        timeStart(startTime)
    }

    /**
     * 开始倒计时
     * @param time 开始时间
     */
    fun startCountdown(ownerLifecycle: LifecycleOwner, time: String) {
        Log.i(TAG, "startCountdown：${time}")
        this.ownerLifecycle = ownerLifecycle.lifecycle
        startTime = time
        // A newly added observer is brought up to the owner's current state, so an already resumed
        // owner starts ticking at once; pausing cancels pending ticks.
        this.ownerLifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun start() {
                timeStart(startTime)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun stop() {
                timeEnd()
            }
        })
    }

    private fun timeStart(startTime: String) {
        // Example: start 10:05 and now 10:03:30 gives diffTime 90000 ms, passed on as 90 seconds
        // with another tick scheduled; from 10:05 on, diffTime is zero or less and the loop stops.
        val diffTime = TimeUtils.date2TimeStamp(
            startTime,
            "yyyy-MM-dd HH:mm"
        ) - System.currentTimeMillis()
        val timeStr: String
        timeStr = if (diffTime > 0) {
            // 未超时 显示剩余时间
            val diff = TimeUtils.convertSecToSecondsTimeString(diffTime / 1000)
            postDelayed(setTimeRunnable, interval)
            "还有${diff}"
        } else {
            // 停止计时
            timeEnd()
            "已超时"
        }

        // The order-time label plus start time stays in the text but is painted transparent from
        // index 0 up to el.length, so it keeps its space while only timeStr shows.
        val el = context.getString(R.string.order_time) + startTime
        val spannableString = SpannableString(el + timeStr)
        spannableString.setSpan(
            ForegroundColorSpan(Color.TRANSPARENT),
            0,
            el.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text = spannableString
    }

    private fun timeEnd() {
        removeCallbacks(setTimeRunnable)
    }

}
