/*
 * Shows one invitation row and reacts to a tap on it. Each bind builds a new AcceptInvitationModel
 * for the item's id and task, registered to this view. A tap on an item of the reminder type
 * accepts through that model; any other type opens TaskInvitationActivity. A successful accept
 * opens TaskDetailsActivity for the accepted task.
 */
package com.gizwits.realviewcam.ui.main.views.invitation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.databinding.ViewInvitationBinding;
import com.gizwits.realviewcam.ui.task.detail.TaskDetailsActivity;
import com.gizwits.realviewcam.ui.task.detail.TaskInvitationActivity;
import com.gizwits.realviewcam.ui.task.model.AcceptInvitationModel;

public class InvitationView extends BaseCustomView<ViewInvitationBinding, InvitationViewModel> implements IBaseModelListener {

    AcceptInvitationModel acceptInvitationModel;
    
    InvitationViewModel invitationViewModel;

    public InvitationView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_invitation;
    }

    @Override
    public void setDataToView(InvitationViewModel invitationViewModel) {
        binding.setViewModel(invitationViewModel);
        // Kept for later reads; the click listener below uses the method parameter instead, so it
        // acts on the item given to this bind.
        this.invitationViewModel = invitationViewModel;
        // A fresh model per bind means a recycled row gets a model for its new item, while a
        // request already running on the old model still reports back here.
        acceptInvitationModel = new AcceptInvitationModel(invitationViewModel.id, invitationViewModel.taskId);
        acceptInvitationModel.register(this);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only this type is accepted in place; every other type goes to the invitation
                // screen with the task id, title and id as extras.
                if (invitationViewModel.type.equals("ORDER_REMIND_MESSAGE")) {
                    acceptInvitationModel.setAccept(true);
                    acceptInvitationModel.execute();
                } else {
                    Intent intent = new Intent(getContext(), TaskInvitationActivity.class);
                    intent.putExtra("taskId", invitationViewModel.taskId);
                    intent.putExtra("name", invitationViewModel.title);
                    intent.putExtra("id", invitationViewModel.id);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel model, Object data, PagingResult... pagingResult) {
        // Uses the answered model's own task, not the item of the latest bind, which a recycled
        // row may have replaced while the request ran.
        Intent intent = new Intent(getContext(), TaskDetailsActivity.class);
        intent.putExtra("taskId", ((AcceptInvitationModel) model).getTaskId());
        getContext().startActivity(intent);

    }

    @Override
    public void onLoadFail(BaseMvvmModel model, String message, PagingResult... pagingResult) {

    }
}
