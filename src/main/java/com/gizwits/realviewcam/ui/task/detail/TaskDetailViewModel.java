/*
 * Holds the data shown on the task detail screen: two observable status texts fixed at
 * construction, plus plain public fields and a TaskViewModel for the task card.
 */
package com.gizwits.realviewcam.ui.task.detail;

import androidx.databinding.ObservableField;

import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;

public class TaskDetailViewModel{

    /**
     * Final and given by the constructor; callers change the text through set rather than by
     * replacing the field.
     */
    public final ObservableField<String> status;

    public final ObservableField<String> statusTip;

    public ObservableField<String> getStatus() {
        return status;
    }

    public ObservableField<String> getStatusTip() {
        return statusTip;
    }

    public String executeHeadImg;

    public int executeID;

    public String orderStartDate;

    public String liveStartDate;
    public String taskTimeOut;
    public boolean showTimeOut;

    public String statusEnum;
    public int companyId;

    /**
     * Null until set; the activities read its fields directly.
     */
    public TaskViewModel taskViewModel;

    public TaskViewModel getTaskViewModel() {
        return taskViewModel;
    }

    public void setTaskViewModel(TaskViewModel taskViewModel) {
        this.taskViewModel = taskViewModel;
    }

    public TaskDetailViewModel(ObservableField<String> status, ObservableField<String> statusTip) {
        this.status = status;
        this.statusTip = statusTip;
    }


}
