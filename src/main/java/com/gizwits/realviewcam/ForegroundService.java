package com.gizwits.realviewcam;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * 前台服务: keeps the process in the foreground while a live stream goes on with the app in the
 * background. LiveActivity and CameraActivity start it and stop it again on resume; serviceIsLive
 * tells them whether it runs.
 */
public class ForegroundService extends Service {
    public static boolean serviceIsLive = false;
    private static final String CHANNEL_ID = "foreground_service";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "前台服务", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String text = intent == null ? null : intent.getStringExtra("Foreground");
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_camera)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .build());
        serviceIsLive = true;
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        serviceIsLive = false;
        stopForeground(true);
        super.onDestroy();
    }
}
