/*
 * Builds the share-page URL for a task's live stream. load fetches the task detail, appends the
 * task id and action=live to the base URL, then adds the living record id from the task's record;
 * with no record, loadFail is reported instead.
 */
package com.gizwits.realviewcam.ui.live.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.google.gson.JsonObject;

public class GetShareQRCodeModel extends BaseMvvmModel<String> {
    int taskId;

    public GetShareQRCodeModel(int taskId) {
        super(true, false);
        this.taskId = taskId;
    }

    @Override
    public void load() {
        super.load();
        taskRepository.getTaskDetail(taskId + "")
                .map(new HttpMapper<JsonObject>().mapper(TaskBean.class))
                .compose(rxud())
                .subscribe(new BaseObserver<TaskBean>() {
                    @Override
                    public void next(TaskBean bean) {
                        // For taskId 12 and record id 34 this yields baseUrl +
                        // "share/index.html?taskId=12&action=live&livingRecordId=34".
                        String url = BaseRetrofit.baseUrl + String.format("share/index.html?taskId=%d&action=live", taskId);
                        if (bean.getRecordVO() != null) {
                            url += String.format("&livingRecordId=%d", bean.getRecordVO().getId().intValue());
                            notifyResultToListener(url);
                        } else {
                            loadFail("获取直播ID失败");
                        }
                    }
                });

    }
}
