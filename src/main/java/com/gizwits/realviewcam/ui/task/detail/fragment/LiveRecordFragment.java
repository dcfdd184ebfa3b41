/*
 * Shows the pictures of a task's latest log entry. The log is loaded once, when the view is
 * created, and onLoadSuccess hands the pictures of the last entry in the returned list to the
 * adapter.
 */
package com.gizwits.realviewcam.ui.task.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseFragment;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.databinding.FragmentLiveRecordBinding;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureAdapter;
import com.gizwits.realviewcam.ui.task.model.GetDetailLogModel;

import java.util.List;

public class LiveRecordFragment extends BaseFragment<FragmentLiveRecordBinding> implements IBaseModelListener<List<TaskLogViewModel>> {
    TaskLogPictureAdapter taskLogPictureAdapter;
    GetDetailLogModel getDetailLogModel;

    /**
     * The task id is stored in the arguments bundle and read back in onViewCreated.
     */
    public static LiveRecordFragment newInstance(int taskId) {
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        LiveRecordFragment liveRecordFragment = new LiveRecordFragment();
        liveRecordFragment.setArguments(bundle);
        return liveRecordFragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike in DetailLogFragment, setGetLocal is not called here.
        getDetailLogModel = new GetDetailLogModel(getArguments().getInt("taskId"));
        // Registered before execute so this fragment receives the result of the load.
        getDetailLogModel.register(this);
        getDetailLogModel.execute();
        taskLogPictureAdapter = new TaskLogPictureAdapter();
        binding.recordRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recordRv.setAdapter(taskLogPictureAdapter);
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel baseMvvmModel, List<TaskLogViewModel> taskLogViewModels, PagingResult... pagingResults) {
        if (taskLogViewModels != null && taskLogViewModels.size() > 0) {
            // Only the last entry is used: with three entries, index 2. A null or empty result
            // leaves the adapter's current data in place.
            TaskLogViewModel taskLogViewModel = taskLogViewModels.get(taskLogViewModels.size() - 1);
            taskLogPictureAdapter.setData(taskLogViewModel.taskLogPictureViewModels);
        }
    }

    /**
     * Load failures are ignored, and the list keeps what it showed before.
     */
    @Override
    public void onLoadFail(BaseMvvmModel baseMvvmModel, String errorMessage, PagingResult... pagingResults) {

    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_live_record;
    }
}
