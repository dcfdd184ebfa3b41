/*
 * Shows a short toast, hopping to the main looper first so Toast.makeText only ever runs on the
 * main thread.
 */
package com.gizwits.realviewcam.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.gizwits.realviewcam.MainApplication;

/**
 * Short toasts on the application context; callable from any thread.
 */
public class ToastUtils {
    public static void showShortMsg(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters this method from the posted runnable, where the check now passes.
            new Handler(Looper.getMainLooper()).post(() -> showShortMsg(msg));
            return;
        }
        Toast.makeText(MainApplication.application, msg, Toast.LENGTH_SHORT).show();
    }
}
