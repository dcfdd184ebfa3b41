/*
 * Shows one local-record log entry by binding the layout to a TaskLogViewModel and rendering its
 * picture list in a vertical RecyclerView. The adapter is created in init, before setDataToView
 * attaches it and fills it, and the view stretches to the full width.
 */
package com.gizwits.realviewcam.ui.task.detail.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.databinding.ViewLocalRecordBinding;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureAdapter;

/*
 * 本地记录Log
 */
public class TaskLogLocalRecordView extends BaseCustomView<ViewLocalRecordBinding, TaskLogViewModel> {


    TaskLogPictureAdapter taskLogPictureAdapter;

    public TaskLogLocalRecordView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        taskLogPictureAdapter = new TaskLogPictureAdapter();
        isMatchWidth = true;//撑满全屏
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_local_record;
    }

    @Override
    public void setDataToView(TaskLogViewModel logViewModel) {
        binding.setViewModel(logViewModel);

        binding.pictureRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.pictureRv.setAdapter(taskLogPictureAdapter);
        // The adapter keeps this list reference and builds its preview dialog from it, so row
        // positions match preview positions.
        taskLogPictureAdapter.setData(logViewModel.taskLogPictureViewModels);

    }
}
