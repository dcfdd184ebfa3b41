/*
 * Invites a list of users to a task's live session. load fetches the task detail, reads the live
 * record id from it, then sends the invitation with the uids set beforehand, so setUids must be
 * called before load. Each HTTP response passes through HttpMapper, and the listener receives the
 * resulting EmptyBean.
 */
package com.gizwits.realviewcam.ui.live.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;
import com.google.gson.JsonObject;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class InvitationUserModel extends BaseMvvmModel<EmptyBean> {
    int taskId;
    int liveRecordId;
    List<Integer> uids;


    public InvitationUserModel(int taskId) {
        super(true, false);
        this.taskId = taskId;
    }

    public void setUids(List<Integer> uids) {
        this.uids = uids;
    }

    @Override
    public void load() {
        super.load();
        taskRepository.getTaskDetail(taskId + "")
                .map(new HttpMapper<JsonObject>().mapper(TaskBean.class))
                .flatMap(new Function<TaskBean, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(TaskBean bean) throws Exception {
                        // The record id is kept in liveRecordId and becomes the target of the
                        // invitation request.
                        liveRecordId = bean.getRecordVO().getId();
                        return taskRepository.intvitationUsers(liveRecordId, uids);
                    }
                })
                .map(new HttpMapper<JsonObject>().mapper(EmptyBean.class))
                .compose(rxud())
                .subscribe(new BaseObserver<EmptyBean>() {
                    @Override
                    public void next(EmptyBean bean) {
                        notifyResultToListener(bean);
                    }
                });
    }
}
