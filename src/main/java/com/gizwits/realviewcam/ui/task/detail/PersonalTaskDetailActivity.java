/*
 * Shows a personal task. The base class loads task detail with the model switched to personal
 * mode, and the personal card replaces the team card. A person log fragment lists the task's
 * videos and pictures. When the detail load succeeds, the bean held by the model is turned into
 * one list of log items, videos first and then pictures, and handed to the fragment.
 */
package com.gizwits.realviewcam.ui.task.detail;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentTransaction;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.StringUtils;
import com.gizwits.realviewcam.databinding.ActivityTaskDetailNewBinding;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.PersonTaskBean;
import com.gizwits.realviewcam.ui.task.detail.fragment.PersonDetailLogFragment;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureViewModel;
import com.gizwits.realviewcam.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalTaskDetailActivity extends TaskDetailsActivity {

    PersonDetailLogFragment personDetailLogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate so the base class skips its default log fragment; this
        // class adds its own below.
        isAddLog = false;
        super.onCreate(savedInstanceState);
        binding.taskView.setVisibility(View.GONE);
        binding.persontaskview.setVisibility(View.VISIBLE);
        // Set here, before onResume sends the first detail request, so that request already uses
        // personal mode.
        getTaskDetailModel.setPersonal(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        personDetailLogFragment=new PersonDetailLogFragment();
        fragmentTransaction.add(R.id.log_fragment, personDetailLogFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel baseMvvmModel, Object o, PagingResult... paging) {
        // Only the detail model is handled. Results from the other models the base class
        // registers, such as live info or redeploy, are dropped here, and the base handling for
        // them does not run.
        if (baseMvvmModel==getTaskDetailModel){
            super.onLoadSuccess(baseMvvmModel, o, paging);
            binding.persontaskview.setDataToView(taskDetailViewModel.taskViewModel);
            // With no bean, the fragment keeps whatever list it had.
            if (getTaskDetailModel.getPersonTaskBean()!= null){
                List<TaskLogPictureViewModel> logPictureModels = new ArrayList<>();
                if (getTaskDetailModel.getPersonTaskBean().getVideo()!=null){
                    for (PersonTaskBean.VideoDTO videoDTO:getTaskDetailModel.getPersonTaskBean().getVideo()) {
                        // Each item gets fresh observable fields starting at false, 0 and empty
                        // text.
                        TaskLogPictureViewModel taskLogPictureViewModel = new TaskLogPictureViewModel(new ObservableField<Boolean>(false), new ObservableField<Integer>(0), new ObservableField<String>(""));
                        taskLogPictureViewModel.date =videoDTO.getStartTime();
                        // The detail text is the formatted duration plus the MP4 size divided by
                        // 1024 and passed through getPoint2Float, so a size of 5120 gives 5 before
                        // formatting.
                        taskLogPictureViewModel.detail = TimeUtils.INSTANCE.convertSecToSecondsTimeString(videoDTO.getTime())+" "+StringUtils.getPoint2Float(videoDTO.getMp4FileSize()/1024f)+"M";
                        taskLogPictureViewModel.name = videoDTO.getUsername();
                        taskLogPictureViewModel.type = TaskLogPictureViewModel.TYPE_VIDEO;
                        // Only the first MP4 URL is used, so the list must hold at least one
                        // entry.
                        taskLogPictureViewModel.url = videoDTO.getMp4Files().get(0);
                        logPictureModels.add(taskLogPictureViewModel);
                    }
                }
                if (getTaskDetailModel.getPersonTaskBean().getPicture()!=null){
                    for (PersonTaskBean.PictureDTO pictureDTO:getTaskDetailModel.getPersonTaskBean().getPicture()) {
                        TaskLogPictureViewModel taskLogPictureViewModel = new TaskLogPictureViewModel(new ObservableField<Boolean>(false), new ObservableField<Integer>(0), new ObservableField<String>(""));
                        taskLogPictureViewModel.date =pictureDTO.getStartTime();
                        // Picture size is divided by 1000, not 1024 as for videos, before the same
                        // M suffix is added.
                        taskLogPictureViewModel.detail = StringUtils.getPoint2Float(pictureDTO.getPictureSize()/1000f)+"M";
                        taskLogPictureViewModel.name = pictureDTO.getUsername();
                        taskLogPictureViewModel.type = TaskLogPictureViewModel.TYPE_PICTURE;
                        taskLogPictureViewModel.url = pictureDTO.getPicture();
                        logPictureModels.add(taskLogPictureViewModel);
                    }
                }
                personDetailLogFragment.setData(logPictureModels);
            }
        }
    }
}
