/*
 * Lists a task's log entries and keeps the upload progress of their pictures current. The model is
 * built in onViewCreated with local entries included and runs on every onResume, so the list
 * reloads each time the fragment returns to the foreground. Each load stores the resulting list.
 * The upload broadcast receiver walks that stored list to find pictures by path, updates their
 * progress while an upload runs, and reloads the whole list when an upload completes.
 */
package com.gizwits.realviewcam.ui.task.detail.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseFragment;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.databinding.FragmentDetailLogBinding;
import com.gizwits.realviewcam.okhttp.UploadBean;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureViewModel;
import com.gizwits.realviewcam.ui.task.model.GetDetailLogModel;
import com.gizwits.realviewcam.utils.ReceiverUtils;

import java.util.List;

public class DetailLogFragment extends BaseFragment<FragmentDetailLogBinding> implements IBaseModelListener<List<TaskLogViewModel>> {
    TaskLogAdapter taskLogAdapter;
    GetDetailLogModel getDetailLogModel;
    List<TaskLogViewModel> taskLogViewModels;
    /**
     * Only valid after onViewCreated, since the model it asks is created there.
     */
    public boolean isHaslocal(){
        return getDetailLogModel.isHasLocal();
    }
    /**
     * The id travels in the arguments bundle, so it is still there when the system re-creates the
     * fragment.
     */
    public static DetailLogFragment newInstance(int taskId) {
        DetailLogFragment fragment = new DetailLogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        taskLogAdapter = new TaskLogAdapter();
        binding.logRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.logRv.setAdapter(taskLogAdapter);
        getDetailLogModel = new GetDetailLogModel(getArguments().getInt("taskId"));
        // Asks the model to include local entries as well; the load itself waits for onResume.
        getDetailLogModel.setGetLocal(true);
        getDetailLogModel.register(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.upload.process");
        intentFilter.addAction("action.upload.complete");
        // Registered on the context in onViewCreated and unregistered in onDestroy. Only the
        // app's own UploadService sends these actions, so the receiver is not exported.
        ReceiverUtils.registerAppReceiver(getContext(), processReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the load when the model has not been created yet.
        if (getDetailLogModel != null) {
            getDetailLogModel.execute();
        }
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel baseMvvmModel, List<TaskLogViewModel> results, PagingResult... pagingResults) {
        // Kept so the receiver can match upload broadcasts against the pictures of the last load.
        this.taskLogViewModels = results;
        taskLogAdapter.setData(results);
    }

    /**
     * Failures are ignored, so the list from the previous load stays shown.
     */
    @Override
    public void onLoadFail(BaseMvvmModel baseMvvmModel, String errorMessage, PagingResult... pagingResults) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(processReceiver);
    }

    BroadcastReceiver processReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.upload.process")) {
                // The "process" extra is a JSON string mapped onto UploadBean; the lookup below
                // needs a loaded list, otherwise the update is dropped.
                UploadBean uploadBean = JSONObject.parseObject(intent.getStringExtra("process"), UploadBean.class);
                if (taskLogViewModels == null)
                    return;
                for (TaskLogViewModel taskLogViewModel : taskLogViewModels) {
                    if (taskLogViewModel.taskLogPictureViewModels == null)
                        continue;
                    for (TaskLogPictureViewModel taskLogPictureViewModel : taskLogViewModel.taskLogPictureViewModels) {
                        // Pictures are matched by url against the upload path; with no match
                        // nothing changes.
                        if (taskLogPictureViewModel.url.equals(uploadBean.getPath())) {
                            // Status 0 turns the upload state on and copies the progress: 42 sets
                            // the bar to 42 and the label to "42%". Status 2 turns it off, and
                            // other statuses leave the picture unchanged.
                            if (uploadBean.getStatus() == 0) {
                                Log.e("progress", uploadBean.getCurrentProgress() + "");
                                taskLogPictureViewModel.getIsUpload().set(true);
                                taskLogPictureViewModel.getUploadProgress().set(uploadBean.getCurrentProgress());
                                taskLogPictureViewModel.getUploadProgressStr().set(uploadBean.getCurrentProgress() + "%");
                            } else if (uploadBean.getStatus() == 2) {
                                taskLogPictureViewModel.getIsUpload().set(false);
                            }
                        }
                    }
                }
            }

            // Checked separately from the progress action; a completed upload reloads the full
            // list from the model, and onLoadSuccess then replaces the stored list.
            if (intent.getAction().equals("action.upload.complete")) {
                getDetailLogModel.execute();
            }
        }

    };

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_detail_log;
    }
}
