/*
 * Shows a task's details as an invitation that the user can accept or refuse, reusing the parent
 * detail screen and its load callback. Two models report to the one onLoadSuccess, which tells
 * them apart by identity. The detail load is reshaped into invitation mode, and the invitation
 * answer either opens the shared live view or just closes the screen.
 */
package com.gizwits.realviewcam.ui.task.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.ui.live.WatchShareLiveActivity;
import com.gizwits.realviewcam.ui.task.model.AcceptInvitationModel;

public class TaskInvitationActivity extends TaskDetailsActivity {
    AcceptInvitationModel acceptInvitationModel;
    String inviationPeople;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already false while the parent's onCreate
        // runs.
        isAddLog = false;
        super.onCreate(savedInstanceState);
        // Created after super.onCreate so the inherited taskId is read once the parent's onCreate
        // has run; a missing "id" extra gives -1.
        acceptInvitationModel = new AcceptInvitationModel(getIntent().getIntExtra("id", -1), taskId);
        acceptInvitationModel.register(this);
        inviationPeople = getIntent().getStringExtra("name");
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel baseMvvmModel, Object data, PagingResult... pagingResults) {
        if (baseMvvmModel == acceptInvitationModel) {
            // Both answers end the screen at finish(); only acceptance first opens the shared live
            // view, with an empty title and no password prompt.
            if (acceptInvitationModel.isAccept()) {
                ToastUtils.showShortMsg("已同意邀请");
                Intent intent = new Intent(this, WatchShareLiveActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("title", "");
                intent.putExtra("isShare", true);
                intent.putExtra("isNeedPwd", false);
                startActivity(intent);
            } else {
                ToastUtils.showShortMsg("已拒绝邀请");
            }
            finish();
        } else if (baseMvvmModel == getTaskDetailModel) {
            super.onLoadSuccess(baseMvvmModel, data, pagingResults);
            // Runs after super so these sets come last; the status slot shows the inviter's name
            // taken from the "name" extra.
            taskDetailViewModel.getStatus().set(inviationPeople);
            taskDetailViewModel.getStatusTip().set("");
            // Must be checked before isShowGotoLive is cleared below, or the live tip could never
            // appear.
            if (taskDetailViewModel.taskViewModel.isShowGotoLive && !TextUtils.isEmpty(taskDetailViewModel.liveStartDate)) {
                taskDetailViewModel.getStatusTip().set("正在直播");
            }
            taskDetailViewModel.taskViewModel.isShowDetail = false;
            taskDetailViewModel.taskViewModel.isShowGotoLive = false;
            taskDetailViewModel.taskViewModel.isShowSendTask = false;
            taskDetailViewModel.taskViewModel.isShowIntivation = true;
            binding.setViewModel(taskDetailViewModel);
        }

    }

    public void refuseInvitation(View view) {
        // The flag is set before execute because onLoadSuccess reads isAccept to choose between
        // the accept and refuse branches.
        acceptInvitationModel.setAccept(false);
        acceptInvitationModel.execute();
    }

    public void acceptInvitation(View view) {
        acceptInvitationModel.setAccept(true);
        acceptInvitationModel.execute();
    }
}
