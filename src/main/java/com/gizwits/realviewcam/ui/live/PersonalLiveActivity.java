/*
 * Runs a personal live broadcast on top of LiveActivity. When the inherited taskId is -1, the user
 * types a title and description, and starting the live tells the camera channel model to create
 * the task from them. When the channel loads and no id came in the intent, the task detail is
 * fetched by the channel's id, and its title, executor and head image fill the control view.
 * Quitting opens the personal task detail screen and closes this one.
 */
package com.gizwits.realviewcam.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.ui.task.detail.PersonalTaskDetailActivity;
import com.gizwits.realviewcam.ui.task.detail.TaskDetailViewModel;
import com.gizwits.realviewcam.ui.task.model.GetTaskDetailModel;
import com.gizwits.realviewcam.ui.user.model.UserInfoViewModel;

public class PersonalLiveActivity extends LiveActivity {

    /**
     * Task id from the intent extra "id", or -1 when absent; it is replaced by the camera
     * channel's id once that model loads, and it is passed on when quitting.
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        id = getIntent().getIntExtra("id", -1);
        // The detail model is built before super.onCreate, so it already exists while the parent
        // activity sets up; with no extra it is built with -1.
        getTaskDetailModel = new GetTaskDetailModel(id);
        getTaskDetailModel.setPersonal(true);
        super.onCreate(savedInstanceState);
        binding.controlView.hideInviation();
        // A taskId of -1 means no task exists yet, so the title becomes editable and the
        // description field appears, both with hints; startLive will then require both.
        if (taskId == -1) {
            binding.titleTv.setEnabled(true);
            binding.titleTv.setHint("请输入标题");
            binding.contentEt.setVisibility(View.VISIBLE);
            binding.contentEt.setHint("请输入描述");
        }
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel model, Object data, PagingResult... paging) {
        if (model == cameraChannelModel) {
            taskId = cameraChannelModel.getTaskId();
            // Only when no id came in the intent does the channel model supply it; a fresh detail
            // model is then registered with this activity and run, so its result returns to this
            // method.
            if (id == -1) {
                id = cameraChannelModel.getId();
                getTaskDetailModel = new GetTaskDetailModel(id);
                getTaskDetailModel.setPersonal(true);
                getTaskDetailModel.register(this);
                getTaskDetailModel.execute();
            }
        }
        // An empty executor head image falls back to the signed-in user's image held in
        // UserInfoViewModel. Every other model, including cameraChannelModel after the step above,
        // goes on to the parent.
        if (model == getTaskDetailModel) {
            TaskDetailViewModel taskDetailViewModel = (TaskDetailViewModel) data;
            liveControlViewModel.title = taskDetailViewModel.taskViewModel.title;
            liveControlViewModel.executeHeadImg = taskDetailViewModel.executeHeadImg;
            Log.i(tag, "获取用户头像：" + liveControlViewModel.executeHeadImg);
            if (TextUtils.isEmpty(liveControlViewModel.executeHeadImg)) {
                liveControlViewModel.executeHeadImg = UserInfoViewModel.INSTANCE.getMediatorLiveData().getValue().getHeadImgUrl();
                Log.i(tag, "获取本地用户头像：" + liveControlViewModel.executeHeadImg);
            }
            liveControlViewModel.executeName = taskDetailViewModel.taskViewModel.executePeople;
            binding.controlView.setDataToView(liveControlViewModel);
        } else {
            super.onLoadSuccess(model, data, paging);
        }
    }

    @Override
    public void startLive(View view) {
        // 创建直播任务
        if (taskId == -1) {
            // Both fields must be non-empty, and either one empty shows a toast and returns
            // without starting; once both pass, the channel model is set to create the task with
            // them before the parent starts the live.
            String title = binding.titleTv.getText().toString();
            if (TextUtils.isEmpty(title)) {
                showShortToast("请输入标题");
                return;
            }
            String content = binding.contentEt.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showShortToast("请输入描述");
                return;
            }
            cameraChannelModel.setCreateTask(true);
            cameraChannelModel.setTitle(title);
            cameraChannelModel.setContent(content);
            Log.i(tag, "创建直播任务");

        }

        Log.i(tag, "开始个人直播");
        super.startLive(view);
    }

    @Override
    public void quitLive() {
        // The value sent under the key "taskId" is id, not taskId.
        Intent intent = new Intent(this, PersonalTaskDetailActivity.class);
        intent.putExtra("taskId", id);
        startActivity(intent);
        finish();
    }
}
