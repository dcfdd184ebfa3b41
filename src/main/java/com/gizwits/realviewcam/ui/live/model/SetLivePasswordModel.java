/*
 * Turns a live password on or off for the recording that belongs to a task and reports the
 * resulting password string. load() first fetches the task detail and stops with a failure when
 * the task has no recording. Otherwise it sends the recording id with the isNeedPwd flag and
 * passes on the password from the reply. isNeedPwd is read only when the second request is built,
 * so setNeedPwd has to come before execute().
 */
package com.gizwits.realviewcam.ui.live.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.LivePassword;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.google.gson.JsonObject;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class SetLivePasswordModel extends BaseMvvmModel<String> {

    int taskId;
    boolean isNeedPwd;

    public SetLivePasswordModel(int taskId) {
        super(false, false);
        this.taskId = taskId;
    }

    public void setNeedPwd(boolean needPwd) {
        isNeedPwd = needPwd;
    }

    @Override
    public void load() {
        super.load();
        taskRepository.getTaskDetail(taskId +"")
                .observeOn(Schedulers.io())
                .map(new HttpMapper<TaskBean>().mapper(TaskBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<TaskBean>() {
                    @Override
                    public boolean test(TaskBean taskBean) throws Exception {
                        boolean res = taskBean.getRecordVO() != null;
                        if (!res) {
                            loadFail("没有直播");
                        }
                        return res;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<TaskBean, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(TaskBean taskBean) throws Exception {
                        // The password request is keyed by the recording id taken from the task
                        // detail, not by the task id.
                        return taskRepository.setLivePassword(taskBean.getRecordVO().getId() + "", isNeedPwd);
                    }
                })
                .map(new HttpMapper<LivePassword>().mapper(LivePassword.class))
                .compose(rxud())
                .subscribe(new BaseObserver<LivePassword>() {
                    @Override
                    public void next(LivePassword data) {
                        notifyResultToListener(data.getPassword());
                    }
                });
    }
}
