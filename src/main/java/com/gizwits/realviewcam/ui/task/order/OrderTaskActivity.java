/*
 * Holds the live-order form shared by the create, edit and personal variants. onCreate fills
 * parallel lists of duration and reminder labels and values. Selection dialogs store only an index
 * into those lists. createOrder converts the chosen indices, the start time and the picked
 * executor uids into OrderLiveModel fields and executes it. This activity listens to every model
 * its subclasses register. By default any success shows a toast, returns RESULT_UPDATE and
 * finishes.
 */
package com.gizwits.realviewcam.ui.task.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.Constant;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.databinding.ActivityOrderTaskBinding;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.ui.task.SelectPeopleActivity;
import com.gizwits.realviewcam.ui.task.model.OrderLiveModel;
import com.gizwits.realviewcam.ui.task.views.SelectDateDialog;
import com.gizwits.realviewcam.ui.task.views.SelectValueDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderTaskActivity extends BaseActivity<ActivityOrderTaskBinding> implements IBaseModelListener {

    SelectDateDialog selectDateDialog;
    TaskBean taskBean;
    SelectValueDialog selectLiveTimeDialog, selectLiveTipDialog;
    /**
     * liveTips and remindTimes are parallel, as are liveTimeStr and liveTimes;
     * selectLiveTipPosition and selectLiveTimePosition index both lists of their pair, so entries
     * must be added in matching order.
     */
    List<String> liveTips = new ArrayList<>();
    List<String> liveTimeStr = new ArrayList<>();
    List<Integer> liveTimes = new ArrayList<>();
    List<Integer> remindTimes = new ArrayList<>();
    int selectLiveTipPosition, selectLiveTimePosition;

    OrderLiveModel orderLiveModel;

    /**
     * Starts empty, so an order created before anyone is picked is sent with an empty uid list.
     */
    int[] executeUid = new int[]{};

    public void selectDate(View view) {
        selectDateDialog.show();
    }

    public void selectPeople(View view) {
        // The task's current executor id is passed on as "cover_up_uid", and the result comes back
        // through onActivityResult.
        Log.i(tag, "执行者uid:" + taskBean.getExecuteUserId());
        Intent intent = new Intent(this, SelectPeopleActivity.class);
        intent.putExtra("isMultiple", true);
        intent.putExtra("cover_up_uid", taskBean.getExecuteUserId());
        startActivityForResult(intent, Constant.REQUEST_SELECT_PEOPLE);
    }

    public void selectlivetime(View view) {
        selectLiveTimeDialog.show();
    }

    public void selectlivestarttip(View view) {
        selectLiveTipDialog.show();
    }

    public void createOrder(View view) {
        if (TextUtils.isEmpty(binding.selectDateTv.getText().toString())) {
            showShortToast("请选择开始时间");
            return;
        }

        // Durations and reminders are stored in minutes.
        int remindCount = remindTimes.get(selectLiveTipPosition);
        int orderLivetime = liveTimes.get(selectLiveTimePosition);

        String startTime = binding.selectDateTv.getText() + ":00";
        // The duration is converted to milliseconds in int arithmetic: 60 minutes gives 3,600,000
        // ms, and the largest entry (180 minutes) gives 10,800,000 ms, well within int range.
        String endTime = DateUtils.addTime(startTime, orderLivetime * 60 * 1000);

        orderLiveModel.setOrderLiveTime(orderLivetime);
        orderLiveModel.setEndTime(endTime);
        orderLiveModel.setRemind(remindCount);
        orderLiveModel.setStartTime(startTime);
        orderLiveModel.setTaskId(taskBean.getId());
        List<Integer> uids = new ArrayList<>();
        for (int i = 0; i < executeUid.length; i++) {
            uids.add(executeUid[i]);
        }
        orderLiveModel.setUids(uids);
        orderLiveModel.execute();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskBean = (TaskBean) getIntent().getSerializableExtra("task");

        selectDateDialog = new SelectDateDialog(this, new SelectDateDialog.OnSelectDateListener() {
            @Override
            public void selectDate(String date) {
                binding.selectDateTv.setText(date);
            }
        });

        orderLiveModel = new OrderLiveModel();
        orderLiveModel.register(this);

        binding.contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 42 typed characters give "42/300", and the span then colours only the
                // first two characters, the count itself.
                String value = s.length() + "/300";
                Log.e("value", value);
                SpannableString spannableString = new SpannableString(value);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 0, String.valueOf(s.length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.countTv.setText(spannableString);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // With no task extra, the title falls back to a date string from DateUtils.
        if (taskBean != null) {
            binding.titleEt.setText(taskBean.getTitle());
            binding.contentEt.setText(taskBean.getContent());
        } else {
            binding.titleEt.setText(DateUtils.getCurrentDate2());
        }

        liveTimeStr = new ArrayList<>();
        liveTimeStr.add("30分钟");
        liveTimeStr.add("1小时");
        liveTimeStr.add("2小时");
        liveTimeStr.add("3小时");
        liveTimes.add(30);
        liveTimes.add(60);
        liveTimes.add(120);
        liveTimes.add(180);
        // Default index 1 is 60 minutes; the label set below must agree with it, since the dialog
        // callback is what normally updates the text.
        selectLiveTimePosition = 1;
        selectLiveTimeDialog = new SelectValueDialog(this, "请选择直播时长", liveTimeStr, selectLiveTimePosition, new SelectValueDialog.OnSelectDateListener() {
            @Override
            public void selectValue(String value, int position) {
                // Only the index is stored; createOrder reads the minutes value from liveTimes at
                // that index.
                selectLiveTimePosition = position;
                binding.selectLiveTimeTv.setText(value);
            }
        });
        binding.selectLiveTimeTv.setText("1小时");


        liveTips = new ArrayList<>();
        liveTips.add("无提醒");
        liveTips.add("5分钟");
        liveTips.add("15分钟");
        liveTips.add("1小时前");
        liveTips.add("1天前");
        remindTimes.add(0);
        remindTimes.add(5);
        remindTimes.add(15);
        remindTimes.add(60);
        // The last reminder is one day, expressed as 1,440 minutes.
        remindTimes.add(24 * 60);
        // Default index 2 is 15 minutes, which matches the "15分钟" label set below.
        selectLiveTipPosition = 2;
        selectLiveTipDialog = new SelectValueDialog(this, "请选择直播开始提醒", liveTips, selectLiveTipPosition, new SelectValueDialog.OnSelectDateListener() {
            @Override
            public void selectValue(String value, int position) {
                selectLiveTipPosition = position;
                binding.liveTipTv.setText(value);
            }
        });
        binding.liveTipTv.setText("15分钟");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is read only when both the request code and the result code match; the
        // returned uids replace any earlier selection or any list loaded in edit mode.
        if (requestCode == Constant.REQUEST_SELECT_PEOPLE && resultCode == Constant.RESULT_SELECT_PEOPLE) {
            executeUid = data.getIntArrayExtra("uids");
            String executeName = data.getStringExtra("names");
            binding.executeTv.setText(executeName);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_task;
    }

    @Override
    public boolean hideTitle() {
        return false;
    }

    @Override
    public String getBaseTitle() {
        return getString(R.string.live_order);
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel resource, Object result, PagingResult... pagingResult) {
        // Reached for every successful model that a subclass does not handle itself, and it always
        // closes the screen with RESULT_UPDATE.
        ToastUtils.showShortMsg(getString(R.string.order_success));
        setResult(Constant.RESULT_UPDATE);
        finish();
    }

    @Override
    public void onLoadFail(BaseMvvmModel resource, String result, PagingResult... pagingResult) {

    }
}
