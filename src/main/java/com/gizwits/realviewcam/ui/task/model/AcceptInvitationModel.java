/*
 * Sends the user's accept or decline answer for one invitation to the task repository, maps the
 * reply to an empty bean and passes it to the listener. Call setAccept before load, because load
 * reads isAccept at that moment and the flag defaults to false.
 */
package com.gizwits.realviewcam.ui.task.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;

public class AcceptInvitationModel extends BaseMvvmModel<EmptyBean> {
    /**
     * Identifier of the invitation being answered, taken from the constructor's first argument;
     * taskId is only kept for callers through getTaskId.
     */
    int invitationId;
    int taskId;
    boolean isAccept;

    public AcceptInvitationModel(int id, int taskId) {
        super(true, false);
        this.invitationId = id;
        this.taskId = taskId;
    }

    public void setAccept(boolean accept) {
        isAccept = accept;
    }

    public boolean isAccept() {
        return isAccept;
    }

    public int getTaskId() {
        return taskId;
    }

    @Override
    public void load() {
        super.load();
        this.taskRepository.acceptMessage(invitationId, isAccept)
                .map(new HttpMapper<EmptyBean>().mapper(EmptyBean.class))
                .compose(rxud())
                .subscribe(new BaseObserver<EmptyBean>() {
                    @Override
                    public void next(EmptyBean emptyBean) {
                        notifyResultToListener(emptyBean);
                    }
                });
    }
}
