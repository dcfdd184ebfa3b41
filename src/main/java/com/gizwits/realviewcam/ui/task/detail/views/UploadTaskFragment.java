/*
 * Dialog that lists the locally stored pictures and videos of one task and tracks their upload
 * progress. On view creation it loads the task's log entries through GetDetailLogModel with both
 * local flags set, keeps the first picture of each entry and hands those to the adapter. A
 * broadcast receiver registered at the same time updates the matching items' observable upload
 * state from progress broadcasts. It reloads the list when an upload completes. Save dismisses the
 * dialog and opens FinishTaskActivity for the same task.
 */
package com.gizwits.realviewcam.ui.task.detail.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.databinding.DialogUploadTaskBinding;
import com.gizwits.realviewcam.okhttp.UploadBean;
import com.gizwits.realviewcam.ui.task.FinishTaskActivity;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureAdapter;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureViewModel;
import com.gizwits.realviewcam.ui.task.model.GetDetailLogModel;
import com.gizwits.realviewcam.utils.ReceiverUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadTaskFragment extends DialogFragment implements IBaseModelListener<List<TaskLogViewModel>> {

    DialogUploadTaskBinding binding;

    int taskId;

    GetDetailLogModel getDetailLogModel;

    TaskLogPictureAdapter taskLogAdapter;


    List<TaskLogPictureViewModel> taskLogPictureViewModels;



    /**
     * The task id travels in the arguments bundle, and onViewCreated reads it back under the same
     * "taskId" key.
     */
    public static UploadTaskFragment newInstance(int taskId) {
        UploadTaskFragment fragment = new UploadTaskFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("taskId",taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_upload_task, container, false);

        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The adapter is attached before the load is started, so onLoadSuccess has an adapter to
        // fill.
        taskLogAdapter = new TaskLogPictureAdapter();
        binding.uploadRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.uploadRv.setAdapter(taskLogAdapter);


        taskId = getArguments().getInt("taskId");

        getDetailLogModel = new GetDetailLogModel(taskId);
        getDetailLogModel.setGetLocal(true);
        getDetailLogModel.setOnlyGetLocal(true);
        // Registering before execute makes this fragment the listener for this load and for every
        // reload triggered by the receiver.
        getDetailLogModel.register(this);
        getDetailLogModel.execute();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.upload.process");
        intentFilter.addAction("action.upload.complete");
        // It is registered here and unregistered in onDestroy. Each register call needs that
        // matching unregister. Only the app's own UploadService sends these actions, so the
        // receiver is not exported.
        ReceiverUtils.registerAppReceiver(getContext(), processReceiver, intentFilter);

        binding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(getContext(),FinishTaskActivity.class);
                intent.putExtra("taskId",taskId);
                startActivity(intent);
            }
        });

        super.onViewCreated(view, savedInstanceState);
    }



    @Override
    public void onLoadSuccess(BaseMvvmModel baseMvvmModel, List<TaskLogViewModel> taskLogViewModels, PagingResult... pagingResults) {

        // A null result leaves the list currently shown untouched.
        if(taskLogViewModels==null){
            return;
        }

        // Each load builds a new list, so later progress broadcasts act on the objects now shown.
        // Entries without pictures are skipped, and only the first picture of each entry is kept:
        // entries with 3, 0 and 1 pictures give a list of two.
        taskLogPictureViewModels = new ArrayList<>();
        for(TaskLogViewModel taskLogViewModel:taskLogViewModels){
            if(taskLogViewModel.taskLogPictureViewModels== null || taskLogViewModel.taskLogPictureViewModels .size() == 0){
                continue;
            }
            taskLogPictureViewModels.add( taskLogViewModel.taskLogPictureViewModels.get(0));
        }
        taskLogAdapter.setData(taskLogPictureViewModels);

    }

    @Override
    public void onLoadFail(BaseMvvmModel baseMvvmModel, String s, PagingResult... pagingResults) {

    }


    BroadcastReceiver processReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Progress arrives as JSON in the "process" extra. An item matches when its url equals
            // the bean's path exactly. Status 0 sets the uploading flag and copies the percent,
            // status 2 clears the flag, and any other status changes nothing.
            if(intent.getAction().equals("action.upload.process")){
                UploadBean uploadBean = JSONObject.parseObject(intent.getStringExtra("process"),UploadBean.class);

                // Progress broadcasts that arrive before the first load has finished are ignored.
                if(taskLogPictureViewModels == null){
                    return;
                }

                for(TaskLogPictureViewModel taskLogPictureViewModel : taskLogPictureViewModels){
                    if(taskLogPictureViewModel.url.equals(uploadBean.getPath())){
                        //找到
                        if(uploadBean.getStatus() == 0){
                            //上传中
                            taskLogPictureViewModel.getIsUpload().set(true);
                            taskLogPictureViewModel.getUploadProgress().set(uploadBean.getCurrentProgress());
                            taskLogPictureViewModel.getUploadProgressStr().set(uploadBean.getCurrentProgress()+"%");
                        }else if(uploadBean.getStatus() == 2){
                            //失败
                            taskLogPictureViewModel.getIsUpload().set(false);
                        }
                    }
                }

            }

            // A completed upload reruns the same model, so onLoadSuccess rebuilds the list from a
            // fresh load.
            if(intent.getAction().equals("action.upload.complete")){
                getDetailLogModel.execute();
            }


        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(processReceiver);
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // setStyle only takes effect before the dialog is created, and super.show triggers that
        // creation, so the style is applied here on every show.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoadingDialog);
        super.show(manager, tag);
    }
}
