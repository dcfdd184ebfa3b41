/*
 * Asks the task repository to cancel the order for one task, maps the reply to an empty bean and
 * forwards it to the listener when it arrives.
 */
package com.gizwits.realviewcam.ui.task.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;

public class CancelOrderModel extends BaseMvvmModel<EmptyBean> {
    int taskId;

    public CancelOrderModel(int taskId) {
        super(true, false);
        this.taskId = taskId;
    }

    @Override
    public void load() {
        super.load();
        // The task id is set only in the constructor, so each task to cancel needs its own model
        // instance.
        taskRepository.cancelOrderLive(taskId)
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
