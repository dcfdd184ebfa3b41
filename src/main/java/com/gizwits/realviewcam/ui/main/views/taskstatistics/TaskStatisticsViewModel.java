/*
 * A data-binding model for the statistics card. It keeps the flow value in an observable field so
 * the layout updates itself, while the counts and space are plain fields that need a rebind to
 * show.
 */
package com.gizwits.realviewcam.ui.main.views.taskstatistics;

import android.util.Log;

import androidx.databinding.ObservableField;

import com.gizwits.realviewcam.base.customview.BaseCustomViewModel;

public class TaskStatisticsViewModel extends BaseCustomViewModel {
    public String leftSpace;
    public int initTaskCount;
    public int runningTaskCount;
    public String completeCount;
    public String usedCount;
    public String pendingCount;

    /**
     * Holds display text, not raw seconds: minutes when set from a long, and the caller's string
     * unchanged when set from a String.
     */
    private ObservableField<String> liveFhdAvailableSeconds = new ObservableField<>();

    /**
     * 设置用户摄像头流量数据显示
     * @param time
     */
    public void setLiveFhdAvailableSeconds(long time){
        // Integer division truncates the value, so 125 seconds shows as "2".
        liveFhdAvailableSeconds.set(""+(time/60));
    }

    /**
     * 设置用户摄像头流量数据显示
     * @param time
     */
    public void setLiveFhdAvailableSeconds(String time){
        Log.i("TaskStatisticsViewModel","设置用户剩余流量数据："+time);
        // A null value leaves the old text in place.
        if(time != null){
            liveFhdAvailableSeconds.set(time);
        }
    }

    /**
     * 获取用户摄像头流量数据显示
     */
    public String getLiveFhdAvailableSeconds(){
        return liveFhdAvailableSeconds.get();
    }
}
