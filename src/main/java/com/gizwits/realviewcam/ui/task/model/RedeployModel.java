/*
 * Sends one redeploy request carrying the executing user id and the task id given to the
 * constructor, then hands the mapped EmptyBean to listeners once the server replies. No data comes
 * back; the arrival of the EmptyBean is the success signal.
 */
package com.gizwits.realviewcam.ui.task.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;

public class RedeployModel extends BaseMvvmModel<EmptyBean> {

    private int executeUserId;

    private int taskId;

    public RedeployModel(int executeUserId, int taskId) {
        super(true, false);
        this.executeUserId = executeUserId;
        this.taskId = taskId;
    }

    @Override
    public void load() {
        super.load();
        taskRepository.redeploy(executeUserId, taskId)
                .map(new HttpMapper<>().mapper(EmptyBean.class))
                .compose(rxud())
                .subscribe(new BaseObserver<EmptyBean>() {
                    @Override
                    public void next(EmptyBean emptyBean) {
                        notifyResultToListener(emptyBean);
                    }
                });
    }
}
