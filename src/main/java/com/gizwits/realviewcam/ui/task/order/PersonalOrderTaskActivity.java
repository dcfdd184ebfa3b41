/*
 * Adapts the live-order form for a personal order that has no executors and no reminder. It hides
 * those rows, makes the title and content editable and relabels their captions. createOrder is
 * replaced so that it sends PersonalOrderModel the title, content, start, end and duration.
 * Success is handled by the inherited onLoadSuccess, which closes the screen.
 */
package com.gizwits.realviewcam.ui.task.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.ui.task.model.PersonalOrderModel;

public class PersonalOrderTaskActivity extends OrderTaskActivity {

    PersonalOrderModel personalOrderModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.executeTv.setVisibility(View.GONE);
        binding.executeNumLlt.setVisibility(View.GONE);
        binding.liveTipTv.setVisibility(View.GONE);
        binding.liveTipLlt.setVisibility(View.GONE);

        binding.orderTitleTv.setText("直播标题");
        binding.orderContentTv.setText("直播描述");
        binding.titleEt.setEnabled(true);
        binding.contentEt.setEnabled(true);

        // The inherited orderLiveModel is still created and registered by the parent, but this
        // form submits only through personalOrderModel.
        personalOrderModel = new PersonalOrderModel();
        personalOrderModel.register(this);


    }

    @Override
    public void createOrder(View view) {
        // The same empty-start guard as the parent, repeated here because this override does not
        // call super.createOrder.
        if (TextUtils.isEmpty(binding.selectDateTv.getText().toString())) {
            showShortToast("请选择开始时间");
            return;
        }

        remindTimes.get(selectLiveTipPosition);
        int orderLiveTime = liveTimes.get(selectLiveTimePosition);

        // A selected "HH:mm"-precision value gains ":00" seconds; the end time is then the start
        // plus the chosen minutes in milliseconds, so 120 minutes adds 7,200,000 ms.
        String startTime = binding.selectDateTv.getText() + ":00";
        String endTime = DateUtils.addTime(startTime, orderLiveTime * 60 * 1000);

        personalOrderModel.setContent(binding.contentEt.getText().toString());
        personalOrderModel.setTitle(binding.titleEt.getText().toString());
        personalOrderModel.setOrderLiveTime(orderLiveTime);
        personalOrderModel.setEndTime(endTime);
        personalOrderModel.setStartTime(startTime);
        personalOrderModel.execute();
    }
}
