/*
 * Requests the LiveInfo of liveRecordId, passing the password field as it stands, and hands the
 * mapped result to the listener. Both fields can be changed between loads, so one instance can try
 * a new password or another record.
 */
package com.gizwits.realviewcam.ui.login.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.LiveInfo;
import com.gizwits.realviewcam.okhttp.HttpMapper;

/**
 * Fetches the live of a living record for a watcher, with the share password when one is set.
 */
public class GetLiveInfoByPwdModel extends BaseMvvmModel<LiveInfo> {
    int liveRecordId;
    /**
     * Stays null until setPassword is called, and is then sent as null.
     */
    String password;

    public GetLiveInfoByPwdModel(int liveRecordId) {
        super(true, false);
        this.liveRecordId = liveRecordId;
    }

    public void setLiveRecordId(int liveRecordId) {
        this.liveRecordId = liveRecordId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void load() {
        super.load();
        // The fields are read at call time, so the setters take effect on the next load.
        taskRepository.isRightPwd(liveRecordId, password)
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
