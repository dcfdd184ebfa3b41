/*
 * Shows a list of log pictures that a caller supplies through setData; the fragment loads nothing
 * itself and reuses the live record layout and its binding.
 */
package com.gizwits.realviewcam.ui.task.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseFragment;
import com.gizwits.realviewcam.databinding.FragmentLiveRecordBinding;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureAdapter;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureViewModel;

import java.util.List;

public class PersonDetailLogFragment extends BaseFragment<FragmentLiveRecordBinding> {
    TaskLogPictureAdapter taskLogPictureAdapter;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter stays empty until setData is called.
        taskLogPictureAdapter = new TaskLogPictureAdapter();
        binding.recordRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recordRv.setAdapter(taskLogPictureAdapter);
    }

    /**
     * Only usable after onViewCreated, because the adapter it forwards to is created there.
     */
    public void setData(List<TaskLogPictureViewModel> taskLogPictureViewModels) {
        taskLogPictureAdapter.setData(taskLogPictureViewModels);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_live_record;
    }
}
