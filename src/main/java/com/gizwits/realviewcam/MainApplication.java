/*
 * Application object that publishes itself through a static field, sets the USB camera root path
 * and initializes SPUtils once at process start. It also tracks how many activities are started
 * but not yet stopped. It calls an optional listener when that count rises from zero (foreground)
 * and when it falls back to zero (background).
 */
package com.gizwits.realviewcam;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gizwits.z_log.logcollector.LogCollector;
import com.jiangdg.usbcamera.UVCCameraHelper;

public class MainApplication extends Application {
    /**
     * Assigned in onCreate, so it is set before any activity runs.
     */
    public static MainApplication application;
    public static boolean environment_dev = false;
    private GlobalSettings globalSettings;
    LifecycleListener lifecycleListener;
    /**
     * Started-but-not-stopped activities. Moving 0 to 1 means the app came to the foreground, and
     * 1 to 0 means it went to the background.
     */
    public int count = 0;

    /**
     * Holds a single listener; a new call replaces the previous one, and null turns notifications
     * off.
     */
    public void setLifecycleListener(LifecycleListener listener) {
        this.lifecycleListener = listener;
    }

    public interface LifecycleListener {
        void Forground();
        void background();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        UVCCameraHelper.setRootPath(this);
        SPUtils.init(this);

        registerActivityLifecycleCallbacks(new SwitchBackgroundCallbacks());
    }

    /**
     * Created on first request and then reused for the rest of the process.
     */
    public GlobalSettings getGlobalSettings(){
        if( globalSettings==null){
            globalSettings = new GlobalSettings();
        }
        return globalSettings;
    }

    private void LogInit(){

        Log.i("日志", "日志收集开始=================================");
        LogCollector.getInstance(this).start();

    }

    private class SwitchBackgroundCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) { }

        @Override
        public void onActivityStarted(@NonNull Activity activity) { // 后台切换前台
            // Checked before the increment, so only the first started activity triggers Forground.
            // Switching between activities does not, since the next one starts before the previous
            // one stops.
            if (count == 0) {
                if (lifecycleListener != null) {
                    lifecycleListener.Forground();
                }
            }
            count++;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) { }

        @Override
        public void onActivityPaused(@NonNull Activity activity) { }

        @Override
        public void onActivityStopped(@NonNull Activity activity) { // 前台切换到后台
            // Decremented first, so background fires only when the last visible activity stops.
            count--;
            if (count == 0) {
                if (lifecycleListener != null){
                    lifecycleListener.background();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) { }
    }
}
