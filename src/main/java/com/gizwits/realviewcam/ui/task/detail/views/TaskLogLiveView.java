/*
 * Shows one live-stream log entry by binding the layout to a TaskLogViewModel and rendering its
 * picture list in a vertical RecyclerView. init creates the adapter before setDataToView can use
 * it, and the view stretches to the full width.
 */
package com.gizwits.realviewcam.ui.task.detail.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.databinding.ViewTaskLogLiveBinding;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureAdapter;

/*
 * 直播Log view
 */
public class TaskLogLiveView extends BaseCustomView<ViewTaskLogLiveBinding, TaskLogViewModel> {

    TaskLogPictureAdapter taskLogPictureAdapter;

    public TaskLogLiveView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        taskLogPictureAdapter = new TaskLogPictureAdapter();
        isMatchWidth = true;//撑满屏幕
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_task_log_live;
    }

    @Override
    public void setDataToView(TaskLogViewModel logViewModel) {

        binding.setViewModel(logViewModel);

        binding.pictureRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.pictureRv.setAdapter(taskLogPictureAdapter);
        // setData stores this same list and rebuilds the adapter's image preview dialog from it,
        // so the rows and the preview share one order.
        taskLogPictureAdapter.setData(logViewModel.taskLogPictureViewModels);

    }


}
