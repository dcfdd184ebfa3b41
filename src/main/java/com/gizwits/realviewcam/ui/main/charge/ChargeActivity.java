/*
 * Lets the user submit a recharge code. charge reads the code field and rejects an empty entry
 * with a toast. Otherwise it hands the code to a new ChargeModel, which reports back through this
 * activity's listener callbacks. A successful load shows a toast and closes the screen, while a
 * failed load does nothing.
 */
package com.gizwits.realviewcam.ui.main.charge;

import android.text.TextUtils;
import android.view.View;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.databinding.ActivityChargeBinding;
import com.gizwits.realviewcam.ui.main.model.ChargeModel;

public class ChargeActivity extends BaseActivity<ActivityChargeBinding> implements IBaseModelListener {
    @Override
    public String getBaseTitle() {
        return "";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    public boolean hideTitle() {
        return false;
    }

    public void charge(View view){
        String code=binding.codeEt.getText().toString();
        if (TextUtils.isEmpty(code)){
            showShortToast("请输入充值码");
            return;
        }

        // A fresh model is built for each submission. Registering before execute lets this
        // activity receive the result callbacks.
        ChargeModel chargeModel=new ChargeModel();
        chargeModel.setCode(code);
        chargeModel.register(this);
        chargeModel.execute();
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel model, Object object, PagingResult... pagingResult) {
        showShortToast("充值成功");
        finish();
    }

    /**
     * Failures are ignored: no toast is shown and the screen stays open with the entered code.
     */
    @Override
    public void onLoadFail(BaseMvvmModel model, String message, PagingResult... pagingResult) {

    }
}
