/*
 * Captures images and writes them as JPEG files. screenShort hands capture to a ShotUtils created
 * from the first activity it is given, and setShotUtilsData passes that helper the Intent it
 * needs. screenshot instead copies the first SurfaceView child of a ViewGroup. Both paths end in
 * saveBitmap, which writes on a new thread and reports the path and a success flag through the
 * caller's callback. The state is shared through INSTANCE.
 */
package com.gizwits.realviewcam.utils

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import com.serenegiant.usb.encoder.MediaMuxerWrapper

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class BitmapUtils {
    val tag = "BitmapUtils"
    /**
     * This is created on the first screenShort call and then reused, so later calls keep the first
     * activity.
     */
    private var shotUtils: ShotUtils? = null
    fun screenShort(activity: Activity, savePath: String, callback: (String, Boolean) -> Unit) {
        if (shotUtils == null) {
            this.shotUtils = ShotUtils(activity)
        }
        shotUtils!!.startScreenShot {
            Log.i(tag, "获取到屏幕截图")
            saveBitmap(it, savePath, callback)
        }
    }

    /**
     * The Intent is only forwarded once screenShort has created shotUtils; before that it is
     * logged and dropped.
     */
    fun setShotUtilsData(data: Intent) {
        if (shotUtils != null) {
            Log.i(tag, "shotUtils 设置数据")
            shotUtils!!.setData(data)
        } else {
            Log.e(tag, "shotUtils 尚未初始化")
        }
    }

    fun screenshot(remoteView: ViewGroup, savePath: String, callback: (String, Boolean) -> Unit) {
        // A failure reports the requested savePath, not the resolved file path.
        fun errorBack() { callback(savePath, false) }
        getBitmapFromViewSys(remoteView) {
            if (it == null) {
                errorBack()
                Log.i(tag, "getBitmapFromViewSys：位图为空")
            } else {
                saveBitmap(it, savePath, callback)
            }
        }
    }

    /**
     * An empty savePath falls back to MediaMuxerWrapper.getCaptureFile in DCIM with a .jpg suffix.
     * On success the callback gets that resolved path, and on failure it gets the original
     * savePath. Either way the callback runs on the worker thread.
     */
    fun saveBitmap(bitmap: Bitmap, savePath: String, callback: (String, Boolean) -> Unit) {
        fun errorBack() { callback(savePath, false) }

        Thread(Runnable {
            Log.i(tag, "开始保存图片")
            val file: File =
                if (TextUtils.isEmpty(savePath)) MediaMuxerWrapper.getCaptureFile(
                    Environment.DIRECTORY_DCIM,
                    ".jpg"
                ) else File(savePath)

            // A failed createNewFile is only logged here; the FileOutputStream opened below then
            // reports any real failure through errorBack.
            if (!file.exists()) {
                file.parentFile!!.mkdirs()
                try {
                    file.createNewFile()
                    Log.i(tag, "文件创建完成$savePath")
                } catch (e: IOException) {
                    Log.i(tag, "文件创建失败$savePath")
                }
            }

            // Opening, writing and closing the file all fail into errorBack, and success is
            // reported once the file is closed.
            try {
                BufferedOutputStream(FileOutputStream(file)).use { bos ->
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) throw IOException("图片压缩失败")
                    bos.flush()
                }
                callback(file.path, true)
            } catch (e: IOException) {
                errorBack()
                e.printStackTrace()
            }
        }).start()
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun getBitmapFromViewSys(v: ViewGroup, callback: (Bitmap?) -> Unit) {
        // On N and above only the first SurfaceView child is copied, into an RGB_565 bitmap sized
        // to the parent ViewGroup. The result arrives on the view's handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val childCount: Int = v.getChildCount()
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    if (v.getChildAt(i) is SurfaceView) {
                        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.RGB_565)
                        PixelCopy.request(
                            v.getChildAt(i) as SurfaceView,
                            bitmap,
                            { copyResult ->
                                if (copyResult == PixelCopy.SUCCESS) {
                                    callback(bitmap)
                                    Log.i(tag, "PixelCopy截图成功")
                                } else {
                                    // If the copy fails, the drawing cache is passed on; it can be
                                    // null, and screenshot then reports failure.
                                    callback(v.drawingCache)
                                    Log.i(tag, "PixelCopy截图失败：$copyResult")
                                }
                            }, v.handler
                        )
                        // Returning here makes sure the callback fires once, for the first
                        // SurfaceView only.
                        return
                    }
                }
            }
            // With no children or no SurfaceView child, null is passed on and screenshot reports
            // failure.
            callback(null)
            Log.i(tag, "没有SurfaceView")
        } else {
            Log.i(tag, "获取drawingCache")
            // Below N, the cache is enabled and read straight away, with no PixelCopy.
            v.isDrawingCacheEnabled = true
            callback(v.drawingCache)
        }
    }

    /*
     * 获取各个部件的View 再生成Bitmap
     */
    private fun getBitmapFromView(v: View): Bitmap {
        // Draws v into a new bitmap of its own size: first its background, or white if it has
        // none, then the view itself.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)

        // The view is laid out again at its current bounds before it is drawn.
        v.layout(v.left, v.top, v.right, v.bottom)
        // 绘制视
        v.background?.draw(canvas)?:canvas.drawColor(Color.WHITE)
        v.draw(canvas)

        return bitmap
    }

    companion object {
        /**
         * A synchronized lazy creates the single shared instance, so every caller shares the same
         * shotUtils.
         */
        val INSTANCE: BitmapUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BitmapUtils()
        }
    }
}
