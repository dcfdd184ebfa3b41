/*
 * Creates or edits a personal booking that is not tied to a task, carrying a title, content, start
 * and end times, a remind value and an order time. The setters must be called before load, since
 * the fields are read only when the request is built. The default id of -1 sends personOrder; any
 * other id sends editPersonOrder for that booking, with the id placed third among its arguments.
 * The mapped EmptyBean is passed to listeners as a bare success signal.
 */
package com.gizwits.realviewcam.ui.task.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class PersonalOrderModel extends BaseMvvmModel<EmptyBean> {

    int remind, orderLiveTime;
    String startTime, endTime, content, title;
    /**
     * Keeps -1 until setId is called; setId(-1) turns an edit back into a create.
     */
    int id = -1;

    public PersonalOrderModel() {
        super(true, false);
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void load() {
        super.load();
        // Deferring the choice into flatMap lets create and edit share the same mapping and
        // observer.
        Observable.just(id)
                .flatMap(new Function<Integer, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(Integer orderId) throws Exception {
                        // id -1 creates a new order, otherwise the existing one is edited
                        if (orderId == -1) {
                            return taskRepository.personOrder(title, content, startTime, endTime, remind, orderLiveTime);
                        } else {
                            // Uses the field id, equal to orderId because both come from the same
                            // value at the start of load.
                            return taskRepository.editPersonOrder(title, content, id, startTime, endTime, remind, orderLiveTime);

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
