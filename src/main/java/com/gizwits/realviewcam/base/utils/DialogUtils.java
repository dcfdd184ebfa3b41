/*
 * Keeps one loading dialog over the activity that was last registered. showLoadingDialog and
 * hideLoadingDialog both route their work through onMain, so every read and write of loadingDialog
 * happens on the main thread.
 */
package com.gizwits.realviewcam.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.gizwits.realviewcam.R;

import java.lang.ref.WeakReference;

/**
 * One shared, non-cancelable loading dialog over the activity in front (set by BaseActivity on
 * every resume). Show and hide may be called from any thread and any number of times.
 */
public class DialogUtils {
    /**
     * The reference is weak, so a finished activity is not kept alive by this static field.
     */
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);
    private static Dialog loadingDialog;

    public static void setContext(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static void showLoadingDialog() {
        onMain(() -> {
            Activity activity = activityRef.get();
            // Nothing is shown when there is no live activity or when a dialog is already up.
            // Repeated show calls therefore leave only one dialog.
            if (activity == null || activity.isFinishing() || (loadingDialog != null && loadingDialog.isShowing())) {
                return;
            }
            // A new dialog is built on each show, bound to the activity that is current at that
            // moment.
            loadingDialog = new Dialog(activity, R.style.LoadingDialog);
            loadingDialog.setContentView(R.layout.loading_alert);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        });
    }

    public static void hideLoadingDialog() {
        onMain(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // The reference is cleared even when the dialog was not showing, so the next show
            // builds against the current activity.
            loadingDialog = null;
        });
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // Calls from other threads are posted to run later on the main thread, in the order
            // they were posted.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
