/*
 * Checks whether a given live recording of a task needs a password. It first loads the task
 * detail. If the task has no current record, or that record's id differs from the one given, it
 * stops with a failure message. Otherwise it asks the repository whether that record needs a
 * password and delivers the Boolean answer to the listeners.
 */
package com.gizwits.realviewcam.ui.main.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.google.gson.JsonObject;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class LiveIsNeedPwdModel extends BaseMvvmModel<Boolean> {
    int liveRecordId;
    int taskId;


    /**
     * Both ids are fixed when the object is built, so checking another task or record takes a new
     * instance.
     */
    public LiveIsNeedPwdModel(int taskId,int liveRecordId) {
        super(true,false);
        this.liveRecordId=liveRecordId;
        this.taskId=taskId;
    }


    @Override
    public void load() {
        super.load();
        taskRepository.getTaskDetail(""+taskId)
                .observeOn(Schedulers.io())
                .map(new HttpMapper<TaskBean>().mapper(TaskBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<TaskBean>() {
                    @Override
                    public boolean test(TaskBean taskBean) throws Exception {
                        // This filter runs on the main thread, switched to just before it. A
                        // rejected task calls loadFail and returns false, so no password request
                        // is made and next() is never called.
                        if(taskBean.getRecordVO()==null){
                            loadFail("当前任务未开始直播");
                            return false;
                        }else if(taskBean.getRecordVO().getId().intValue()!=liveRecordId){
                            loadFail("当前直播已不存在");
                            return false;
                        }
                        return true;
                    }
                })
                 .observeOn(Schedulers.io())
                .flatMap(new Function<TaskBean, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(TaskBean taskBean) throws Exception {
                        return  taskRepository.isNeedPwd(taskBean.getRecordVO().getId());
                    }
                })
                .map(new HttpMapper<Boolean>().mapper(Boolean.class))
                .compose(rxud())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void next(Boolean aBoolean) {
                        notifyResultToListener(aBoolean);
                    }
                });
    }
}
