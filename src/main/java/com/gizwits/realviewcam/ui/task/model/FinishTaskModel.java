/*
 * Marks one task as finished through the task repository, sending its id as text together with a
 * remark, and hands the mapped empty reply to the listener.
 */
package com.gizwits.realviewcam.ui.task.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;

public class FinishTaskModel extends BaseMvvmModel<EmptyBean> {
    int taskId;
    /**
     * Remark sent with the finish request; it stays null if setRemark is not called before load.
     */
    String remark;

    public FinishTaskModel(int taskId) {
        super(true, false);
        this.taskId = taskId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public void load() {
        super.load();
        // taskId is converted to a string here, while the other task calls in this package pass it
        // as an int.
        taskRepository.finishTask(taskId + "", remark)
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
