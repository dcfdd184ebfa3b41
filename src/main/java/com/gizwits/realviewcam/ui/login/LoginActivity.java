/*
 * Entry login screen. Before building the UI, it loads the saved token, uid, companyId, userCode
 * and userName into BaseRetrofit's static fields, and if a non-empty token and a uid other than -1
 * are stored, it also starts MainActivity. Otherwise the user enters a phone number, accepts the
 * privacy terms and requests a code through LoginModel; success opens GetCodeActivity. The screen
 * also links to password login and the privacy page.
 */
package com.gizwits.realviewcam.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.gizwits.realviewcam.PrivacyActivity;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.SPUtils;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.databinding.ActivityLoginNewBinding;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.login.model.LoginModel;
import com.gizwits.realviewcam.ui.main.MainActivity;

public class LoginActivity extends BaseActivity<ActivityLoginNewBinding> implements IBaseModelListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaseRetrofit.token = SPUtils.<String>getUserValue("token", String.class);
        // uid and companyId fall back to -1 when nothing is stored. A uid of -1 is what the check
        // below treats as having no saved session, and SetUserPasswordActivity writes an empty
        // token and a uid of -1 when the user backs out of its first form.
        BaseRetrofit.uid = SPUtils.getUserValueWithDefult("uid", Integer.class, -1);
        BaseRetrofit.companyId = SPUtils.getUserValueWithDefult("companyId", Integer.class, -1);
        BaseRetrofit.userCode = SPUtils.<String>getUserValue("userCode", String.class);
        BaseRetrofit.userName = SPUtils.<String>getUserValue("userName", String.class);
        // This runs before super.onCreate and does not finish the activity, so the login screen is
        // still created beneath MainActivity and can be reached with back.
        if (!BaseRetrofit.token.equals("") && BaseRetrofit.uid != -1) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
        }

        super.onCreate(savedInstanceState);

        binding.phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same 11-character rule as ForgetPasswordActivity: the button is enabled only at
                // that exact length.
                binding.getcodeBtn.setEnabled(s.length() == 11);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public String getBaseTitle() {
        return "";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public boolean hideTitle() {
        return true;
    }

    public void getCode(View view) {
        // The privacy checkbox is checked first, then an empty phone; either failure shows a toast
        // and stops before any request is made.
        if (!binding.userPrivacyCb.isChecked()) {
            ToastUtils.showShortMsg("请勾选已阅读并同意协议");
            return;
        }
        String phone = binding.phoneEt.getText().toString();
        if (phone.equals("")) {
            showShortToast(getString(R.string.please_input_phone));
            return;
        }
        LoginModel loginModel = new LoginModel(phone);
        loginModel.register(this);
        loginModel.execute();
    }

    public void changePwdLogin(View view) {
        Intent intent = new Intent(this, LoginWithPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel refreshModel, Object result, PagingResult... pagingResults) {
        Intent intent = new Intent(this, GetCodeActivity.class);
        intent.putExtra("phone", binding.phoneEt.getText().toString());
        // This activity is not finished here, so when GetCodeActivity's countdown closes that
        // screen, the user lands back here and can ask for a code again.
        startActivity(intent);
    }

    @Override
    public void onLoadFail(BaseMvvmModel refreshModel, String message, PagingResult... pagingResults) {

    }

    /**
     * 跳转到隐私权政策
     * @param view
     */
    public void gotoPrivacy(View view) {
        startActivity(new Intent(this, PrivacyActivity.class));
    }
}
