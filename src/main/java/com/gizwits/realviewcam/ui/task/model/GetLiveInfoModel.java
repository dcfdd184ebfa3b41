/*
 * Fetches live information for one task through the task repository by id, maps the response to a
 * LiveInfo and passes it to the listener.
 */
package com.gizwits.realviewcam.ui.task.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.LiveInfo;
import com.gizwits.realviewcam.okhttp.HttpMapper;

public class GetLiveInfoModel extends BaseMvvmModel<LiveInfo> {

    int taskId;

    public GetLiveInfoModel(int taskId) {
        super(true, false);
        this.taskId = taskId;
    }

    /**
     * Changing the id affects only later load calls; a request already sent keeps the id it was
     * built with.
     */
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
    @Override
    public void load() {
        super.load();
        taskRepository
                .getLiveInfo(taskId)
                .map(new HttpMapper<LiveInfo>().mapper(LiveInfo.class))
                .compose(rxud())
                .subscribe(new BaseObserver<LiveInfo>() {
                    @Override
                    public void next(LiveInfo liveInfo) {
                        notifyResultToListener(liveInfo);
                    }
                });
    }

}
