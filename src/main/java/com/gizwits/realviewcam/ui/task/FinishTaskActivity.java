/*
 * A screen for marking the task given in the intent as finished, with an optional remark. The
 * remark box shows a running "n/300" character count. Skip sends the request without setting a
 * remark, and save needs a non-empty one. A successful request shows a toast and closes the
 * screen; a failure does nothing.
 */
package com.gizwits.realviewcam.ui.task;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.databinding.ActivityFinishTaskBinding;
import com.gizwits.realviewcam.ui.task.model.FinishTaskModel;

public class FinishTaskActivity extends BaseActivity<ActivityFinishTaskBinding> implements IBaseModelListener {
    FinishTaskModel finishTaskModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the intent has no "taskId", the value is -1 and the model is still built with it.
        int taskId = getIntent().getIntExtra("taskId", -1);
        finishTaskModel = new FinishTaskModel(taskId);
        finishTaskModel.register(this);

        // Sets the counter before the first edit, because the watcher below only fires on changes.
        binding.textCountTv.setText(binding.contentEt.getText().length()+"/300");
        binding.contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the length; 300 is not enforced here.
                binding.textCountTv.setText(s.length()+"/300");
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_finish_task;
    }

    @Override
    public String getBaseTitle() {
        return "任务已完成";
    }

    @Override
    public boolean hideTitle() {
        return false;
    }

    public void skipClick(View view) {
        // Any remark set by an earlier save stays on the model and is sent again.
        finishTaskModel.execute();
    }

    public void saveClick(View view) {
        String remark = binding.contentEt.getText().toString();
        // Empty text is rejected before the model is touched, so nothing is sent.
        if (TextUtils.isEmpty(remark)) {
            showShortToast(getString(R.string.please_input));
            return;
        }
        finishTaskModel.setRemark(remark);
        finishTaskModel.execute();
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel baseModel, Object returnData, PagingResult... page) {
        showShortToast("已完成");
        // The screen is closed only on success, so after a failed request the user can try again.
        finish();
    }

    @Override
    public void onLoadFail(BaseMvvmModel baseModel, String errorMsg, PagingResult... page) {

    }
}
