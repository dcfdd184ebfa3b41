/*
 * Row view for the log entry of a newly created task. init makes the row fill the parent's width,
 * getLayoutId picks view_task_log, and setDataToView binds the log's view model into that layout.
 */
package com.gizwits.realviewcam.ui.task.detail.views;

import android.content.Context;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.databinding.ViewTaskLogBinding;

/*
 * 创建任务Log
 */
public class TaskLogView extends BaseCustomView<ViewTaskLogBinding, TaskLogViewModel> {
    public TaskLogView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        isMatchWidth = true;//撑满全屏
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_task_log;
    }

    @Override
    public void setDataToView(TaskLogViewModel logViewModel) {
        binding.setViewModel(logViewModel);
    }
}
