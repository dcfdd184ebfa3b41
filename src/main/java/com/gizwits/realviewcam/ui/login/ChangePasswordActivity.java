/*
 * Final step of the password-reset flow: reads a verification code and a new password from the
 * form, checks them, and sends them to ChangePasswordModel together with the phone number passed
 * in the starting Intent. The activity registers itself as the model's listener, so the reply
 * comes back through onLoadSuccess, which shows a confirmation toast and closes the screen.
 */
package com.gizwits.realviewcam.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.StringUtils;
import com.gizwits.realviewcam.databinding.ActivityChangePwdBinding;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;
import com.gizwits.realviewcam.ui.login.model.ChangePasswordModel;

public class ChangePasswordActivity extends BaseActivity<ActivityChangePwdBinding> implements IBaseModelListener<EmptyBean> {
    /**
     * Replaced by a new model on each changePwd call; the newest one is the model this activity
     * listens to.
     */
    ChangePasswordModel passwordModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public String getBaseTitle() {
        return "";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public boolean hideTitle() {
        return false;
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows: an empty code is
     * rejected before the password rule is applied. The phone comes from the "phone" extra that
     * ForgetPasswordActivity puts in. The model is registered before execute, so this activity is
     * its listener before the request starts.
     */
    public void changePwd(View view) {
        String code = binding.codeEt.getText().toString();
        String pwd = binding.pwdEt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showShortToast("请输入验证码");
            return;
        }
        if (!StringUtils.isRightPwd(pwd)) {
            showShortToast(getString(R.string.password_error));
            return;
        }
        String phone = getIntent().getStringExtra("phone");
        passwordModel = new ChangePasswordModel(phone, code, pwd);
        passwordModel.register(this);
        passwordModel.execute();
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel refreshModel, EmptyBean bean, PagingResult... pagingResults) {
        showShortToast("修改成功");
        finish();
    }

    @Override
    public void onLoadFail(BaseMvvmModel refreshModel, String message, PagingResult... pagingResults) {

    }
}
