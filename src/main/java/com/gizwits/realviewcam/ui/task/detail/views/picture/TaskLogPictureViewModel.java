/*
 * Holds one picture or video entry of a task log: its url or local path, type, timing and task id.
 * It also carries three observable fields for upload or download state, which the views and
 * broadcast handlers update. The observable fields are final and supplied by the caller, so each
 * instance needs non-null fields before anything sets them.
 */
package com.gizwits.realviewcam.ui.task.detail.views.picture;

import androidx.databinding.ObservableField;

public class TaskLogPictureViewModel {

    public String name;

    public String date;

    public String detail;


    /**
     * TaskLogPictureView.upload reads this duration, casting it to int and scaling it by 1000 to
     * derive the end time.
     */
    public long time;

    /**
     * Compared only with TYPE_PICTURE; any other value is loaded as a video frame.
     */
    public int type;

    public String url;//本地路径或者url

    public boolean isLocal;//是否是本地

    public int taskId;//任务id，用于上传的区分

    public String accessoryAndName;



    public static final int TYPE_PICTURE = 0;
    public static final  int TYPE_VIDEO = 1;


    /**
     * Set true by status 0 progress broadcasts and false by status 2 in the upload dialog.
     */
    public final ObservableField<Boolean> isUpload;

    /**
     * Holds a percent from either upload broadcasts or download progress; uploadProgressStr
     * carries the same value with a "%" suffix.
     */
    public final ObservableField<Integer> uploadProgress;

    public final ObservableField<String> uploadProgressStr;

    public ObservableField<Boolean> getIsUpload() {
        return isUpload;
    }

    public ObservableField<Integer> getUploadProgress() {
        return uploadProgress;
    }

    public ObservableField<String> getUploadProgressStr() {
        return uploadProgressStr;
    }

    public TaskLogPictureViewModel(ObservableField<Boolean> isUpload, ObservableField<Integer> uploadProgress, ObservableField<String> uploadProgressStr) {
        this.isUpload = isUpload;
        this.uploadProgress = uploadProgress;
        this.uploadProgressStr = uploadProgressStr;
    }
}
