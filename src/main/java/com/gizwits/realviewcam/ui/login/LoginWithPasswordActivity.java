/*
 * Password login screen, opened from LoginActivity. login checks only that the username and
 * password fields are non-empty, sends both through LoginPasswordModel, and on success opens
 * MainActivity and closes itself. changeCodeLogin closes this screen to go back to code login,
 * while forget opens ForgetPasswordActivity and keeps this screen on the stack.
 */
package com.gizwits.realviewcam.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.databinding.ActivityLoginPasswordBinding;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.OpenApiLoginResult;
import com.gizwits.realviewcam.ui.login.model.LoginPasswordModel;
import com.gizwits.realviewcam.ui.main.MainActivity;

public class LoginWithPasswordActivity extends BaseActivity<ActivityLoginPasswordBinding> implements IBaseModelListener<OpenApiLoginResult> {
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
        return R.layout.activity_login_password;
    }

    @Override
    public boolean hideTitle() {
        return false;
    }

    /**
     * Goes back to the code-login screen below it by finishing, rather than starting a new
     * LoginActivity.
     */
    public void changeCodeLogin(View view) {
        finish();
    }

    public void login(View view) {
        String username = binding.usernameEt.getText().toString();
        String pwd = binding.pwdEt.getText().toString();
        // Unlike the set-password and change-password screens, no password rule is applied here;
        // an empty password reuses the password_error message.
        if (TextUtils.isEmpty(username)) {
            showShortToast(getString(R.string.please_input_phone));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showShortToast(getString(R.string.password_error));
            return;
        }
        LoginPasswordModel model = new LoginPasswordModel();
        model.setPhone(username);
        model.setPwd(pwd);
        model.register(this);
        model.execute();
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel refreshModel, OpenApiLoginResult loginResult, PagingResult... pagingResults) {
        // The result's contents are not read here; only the fact of success drives the navigation.
        Intent intent = new Intent();
        intent.setClass(LoginWithPasswordActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoadFail(BaseMvvmModel refreshModel, String message, PagingResult... pagingResults) {

    }

    public void forget(View view) {
        Intent intent = new Intent();
        intent.setClass(LoginWithPasswordActivity.this, ForgetPasswordActivity.class);
        startActivity(intent);
    }
}
