/*
 * Loads the order info for one id through getOrderInfo, maps the response to an OrderInfo and
 * passes it unchanged to listeners. The id is set only by the constructor, and the response is not
 * kept in the model.
 */
package com.gizwits.realviewcam.ui.task.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.OrderInfo;
import com.gizwits.realviewcam.okhttp.HttpMapper;

public class OrderInfoModel extends BaseMvvmModel<OrderInfo> {

    int id;

    public OrderInfoModel(int id) {
        super(true, false);
        this.id = id;
    }

    @Override
    public void load() {
        super.load();
        taskRepository.getOrderInfo(id).map(new HttpMapper<>().mapper(OrderInfo.class))
                .compose(rxud())
                .subscribe(new BaseObserver<OrderInfo>() {
                    @Override
                    public void next(OrderInfo orderInfo) {
                        notifyResultToListener(orderInfo);
                    }
                });
    }
}
