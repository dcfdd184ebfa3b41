package com.gizwits.realviewcam.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class ReceiverUtils {

    /**
     * Registers a receiver for the app's own broadcasts only: not exported from Android 13, and
     * before that limited to senders holding the app's signature permission (the manifest's
     * DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION), that is, the app itself.
     */
    public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }
}
