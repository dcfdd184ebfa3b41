/*
 * Creates or edits a booking for a task, with its user ids, start and end times, remind value and
 * order time. Callers fill the fields through the setters and then call load; the fields are read
 * only when the request is built during subscription, so later setter calls affect only the next
 * load. An id of -1, the default, sends orderLive; any other id sends editOrderLive for that
 * booking. The reply is mapped to an EmptyBean, which carries no data and reaches listeners only
 * as a success signal.
 */
package com.gizwits.realviewcam.ui.task.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class OrderLiveModel extends BaseMvvmModel<EmptyBean> {

    int taskId,remind,orderLiveTime;
    List<Integer> uids;
    String startTime,endTime;
    /**
     * The -1 sentinel means no existing booking; setId with a real id switches load to editing,
     * and setId(-1) switches it back.
     */
    int id = -1;


    public OrderLiveModel() {
        super(true, false);
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setUids(List<Integer> uids) {
        this.uids = uids;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public void setOrderLiveTime(int orderLiveTime) {
        this.orderLiveTime = orderLiveTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void load() {
        super.load();
        // Wrapping the id in just and flatMap picks the call at subscription time, so both paths
        // share one mapping, scheduling and observer chain.
        Observable.just(id)
                .flatMap(new Function<Integer, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(Integer orderId) throws Exception {
                        // id -1 creates a new order, otherwise the existing one is edited
                        if (orderId==-1) {
                            return taskRepository.orderLive(taskId, uids,startTime,endTime,remind,orderLiveTime);
                        }else{
                            // Passes the field id, which equals orderId here because just captured
                            // it at the start of load.
                            return taskRepository.editOrderLive(id,taskId, uids,startTime,endTime,remind,orderLiveTime);

                        }
                    }
                })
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
