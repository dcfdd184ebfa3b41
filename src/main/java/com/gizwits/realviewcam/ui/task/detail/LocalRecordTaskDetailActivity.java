/*
 * Shows details of a recording stored on the device, with no server fetch. The file path from the
 * intent feeds a local-record fragment. A task card is built from the file's parent folder, using
 * its name as the title and its modified time as the start, and from the video's play length.
 */
package com.gizwits.realviewcam.ui.task.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.databinding.ActivityTaskDetailNewBinding;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;
import com.gizwits.realviewcam.ui.task.detail.fragment.LocalRecordFragment;

import java.io.File;
import java.util.Date;

public class LocalRecordTaskDetailActivity extends TaskDetailsActivity {

    LocalRecordFragment localRecordFragment;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isAddLog = false;
        // Turning off detail fetching stops onResume from sending the server request, since
        // everything here comes from the local file; both flags must be set before super.onCreate
        // reads them.
        isGetDetail = false;
        super.onCreate(savedInstanceState);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        path = getIntent().getStringExtra("path");
        Log.e("path", path);
        localRecordFragment = LocalRecordFragment.newInstance(path);
        fragmentTransaction.add(R.id.log_fragment, localRecordFragment);
        fragmentTransaction.commit();
        File file = new File(path);
        taskDetailViewModel.getStatus().set("录制已结束");
        taskDetailViewModel.getStatusTip().set("");
      TaskViewModel taskViewModel = new TaskViewModel();
        File parent_file = file.getParentFile();
        // Without a parent folder, the title, start time, creator and status stay at their
        // defaults.
        if(parent_file!=null){
            Date date = new Date(parent_file.lastModified());
            taskViewModel.personType = TaskViewModel.TYPE_PERSONAL_LOCALRECORD;
            taskViewModel.title = file.getParentFile().getName();
            taskViewModel.startTime = DateUtils.changeDateToString(date);
            taskViewModel.buildPeople = BaseRetrofit.userName;
            taskViewModel.status = "已录制";
        }

        // End time is the start time plus the play length; getPlayTime's result is multiplied by
        // 1000 before being added, so a value of 90 adds 90000.
        taskViewModel.finishTime = DateUtils.addTime( taskViewModel.startTime,DateUtils.getPlayTime(file.getAbsolutePath())*1000L);
        // Swaps the team task card for the personal card, which takes this hand-built view model.
        binding.taskView.setVisibility(View.GONE);
        binding.persontaskview.setVisibility(View.VISIBLE);
        binding.persontaskview.setDataToView(taskViewModel);
    }

}
