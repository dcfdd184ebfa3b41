/*
 * Plain data holder for one task log entry, filled elsewhere and read by the log views through
 * data binding and direct field access. The picture list feeds the live and local-record views and
 * the upload dialog. TaskLogUpdateView reads the three update lists together by index.
 */
package com.gizwits.realviewcam.ui.task.detail.views;

import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureViewModel;

import java.util.List;

public class TaskLogViewModel {

    //直播
    public String liveWatchNumber;
    public String liveWatchCount;
    public String liveTotalTime;
    public String liveEndTime;
    public String orderStartTime;
    public String liveDetail;

    public String completedDetails;

    //update
    public List<String> fieldNames;
    public String oldValue;
    public String newValue;
    /**
     * Must line up with fieldNames by index and hold non-null strings, because the update view
     * calls length on entry i.
     */
    public List<String> oldValues;
    public List<String> newValues;

    //上传图片或者视频
    public List<TaskLogPictureViewModel> taskLogPictureViewModels;

    public String name;
    public Boolean showDetails;
    public Boolean hideDetails;
    public String tip;
    public String date;
    public String users;

    public int type;

    public boolean isHideLine;
}
