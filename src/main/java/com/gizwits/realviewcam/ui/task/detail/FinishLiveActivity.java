/*
 * Shows the detail screen for a task whose live session has ended. It reuses the base task-detail
 * flow but puts a live-record list into the log area instead of the default log fragment. After
 * the base class loads task detail, it sets the status text again, hides the action buttons, marks
 * the task finished and fills the start time and duration from the launching intent.
 */
package com.gizwits.realviewcam.ui.task.detail;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.ui.task.detail.fragment.LiveRecordFragment;

public class FinishLiveActivity extends TaskDetailsActivity {

    LiveRecordFragment liveRecordFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate, which reads it to decide whether to add the default
        // log fragment.
        isAddLog = false;
        super.onCreate(savedInstanceState);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        liveRecordFragment = LiveRecordFragment.newInstance(taskId);
        fragmentTransaction.add(R.id.log_fragment, liveRecordFragment);
        fragmentTransaction.commit();
        taskDetailViewModel.getStatus().set("直播已结束");
        taskDetailViewModel.getStatusTip().set("");
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel model, Object data, PagingResult... paging) {
        super.onLoadSuccess(model, data, paging);
        // The base call has just replaced taskDetailViewModel with the loaded one, so the ended
        // status set in onCreate has to be applied again to the new object.
        if (model == getTaskDetailModel) {
            taskDetailViewModel.getStatus().set("直播已结束");
            taskDetailViewModel.getStatusTip().set("");
            taskDetailViewModel.taskViewModel.isShowDetail = false;
            taskDetailViewModel.taskViewModel.isShowGotoLive = false;
            taskDetailViewModel.taskViewModel.isShowSendTask = false;
           taskDetailViewModel.taskViewModel.isShowIntivation = false;
           taskDetailViewModel.taskViewModel.isFinish = true;
            taskDetailViewModel.taskViewModel.startTime = getIntent().getStringExtra("startTime");
            taskDetailViewModel.taskViewModel.liveTime = DateUtils.getTimeSecond( getIntent().getIntExtra("liveTime", 0));
            // Binds again after the edits so the layout reads the updated view model.
            binding.setViewModel(taskDetailViewModel);
        }
    }
}
