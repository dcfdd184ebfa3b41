/*
 * Shows the live-order form for editing an existing order and for cancelling it. onCreate starts
 * an OrderInfoModel fetch keyed by the task's record id. When the fetch succeeds, onLoadSuccess
 * fills the executor, start time, duration and reminder fields. Saving reuses the parent's
 * OrderLiveModel, with the record id set first. Cancelling runs a separate CancelOrderModel, and
 * its success simply closes the screen.
 */
package com.gizwits.realviewcam.ui.task.order;

import android.os.Bundle;
import android.view.View;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.OrderInfo;
import com.gizwits.realviewcam.ui.task.model.CancelOrderModel;
import com.gizwits.realviewcam.ui.task.model.OrderInfoModel;

public class EditOrderTaskActivity extends OrderTaskActivity {

    OrderInfoModel orderInfoModel;
    int id;
    CancelOrderModel cancelOrderModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The record id drives both the info fetch and the id later sent on save, while cancelling
        // is keyed by the task id itself.
        id = taskBean.getRecordVO().getId();

        orderInfoModel = new OrderInfoModel(id);
        orderInfoModel.register(this);
        orderInfoModel.execute();

        cancelOrderModel = new CancelOrderModel(taskBean.getId());
        cancelOrderModel.register(this);

        // Swaps the create-mode button row for the edit-mode row, which holds the save and cancel
        // actions.
        binding.createOrderLlt.setVisibility(View.GONE);
        binding.editOrderLlt.setVisibility(View.VISIBLE);

    }

    @Override
    public String getBaseTitle() {
        return getString(R.string.edit_order);
    }

    @Override
    public void createOrder(View view) {
        // The id must be set before super.createOrder runs, because super fills the remaining
        // fields and executes the model.
        orderLiveModel.setId(id);
        super.createOrder(view);
    }

    public void cancelOrder(View view){
        cancelOrderModel.execute();
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel resource, Object result, PagingResult... pagingResult) {
        // All three models report to this one listener, so results are told apart by object
        // identity; only results from orderLiveModel fall through to the parent's toast-and-finish
        // handling.
        if (resource == cancelOrderModel) {
            finish();
            return;
        }

        if (resource == orderInfoModel) {
            OrderInfo orderInfo = (OrderInfo) result;
            String startTime = orderInfo.getOrderStartTime();
            String endTime = orderInfo.getOrderEndTime();
            String executeName = "";
            if(orderInfo.getUserVOList() != null){
                // Replaces any earlier selection with the fetched executors, joined for display as
                // "nameA,nameB"; if the list is null, executeUid keeps its previous value.
                executeUid = new int[orderInfo.getUserVOList().size()];
                for (int i = 0; i < orderInfo.getUserVOList().size(); i++) {
                    executeName += (executeName.equals("") ? "" : ",") + orderInfo.getUserVOList().get(i).getNickname();
                    executeUid[i] = orderInfo.getUserVOList().get(i).getUid();
                }
            }

            int remind = orderInfo.getRemind();


            binding.executeTv.setText(executeName);
            // Keeps the first 16 characters, the minute-precision part that createOrder later
            // extends with ":00".
            binding.selectDateTv.setText(startTime.substring(0, 16));


            long startTimeL = DateUtils.changeDateToLong(startTime);
            long endTimeL = DateUtils.changeDateToLong(endTime);
            long ms = endTimeL - startTimeL;

            // Example: a start and end two hours apart differ by 7,200,000 ms, which gives 120
            // minutes and matches index 2 of liveTimes; a duration not in the list leaves the
            // default index 1 set by the parent.
            int liveMinutes = (int) (ms / 1000 / 60);
            for (int i = 0; i < liveTimes.size(); i++) {
                if (liveMinutes == liveTimes.get(i)) {
                    selectLiveTimePosition = i;
                }
            }
            binding.selectLiveTimeTv.setText(liveTimeStr.get(selectLiveTimePosition));


            // Same lookup for the reminder: a fetched remind of 15 selects index 2, and an
            // unlisted value keeps the default.
            for (int i = 0; i < remindTimes.size(); i++) {
                if (remind == remindTimes.get(i)) {
                    selectLiveTipPosition = i;
                }
            }
            binding.liveTipTv.setText(liveTips.get(selectLiveTipPosition));
            return;
        }

        super.onLoadSuccess(resource, result, pagingResult);

    }
}
