/*
 * Row view for one task log entry, also used for log types that have no view of their own. init
 * makes the row fill the parent's width, getLayoutId picks view_task_log_order, and setDataToView
 * binds the log's view model into that layout.
 */
package com.gizwits.realviewcam.ui.task.detail.views;

import android.content.Context;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.databinding.ViewTaskLogOrderBinding;

/*
 * 预约直播Log (also shown for any other log type)
 */
public class TaskLogOrderView extends BaseCustomView<ViewTaskLogOrderBinding, TaskLogViewModel> {
    public TaskLogOrderView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        isMatchWidth = true;//撑满全屏
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_task_log_order;
    }

    @Override
    public void setDataToView(TaskLogViewModel logViewModel) {
        binding.setViewModel(logViewModel);
    }
}
