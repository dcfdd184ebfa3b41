/*
 * Account setup screen, opened from GetCodeActivity when the code login returns true. The layout
 * has two panels: setuserLlt takes a username and a password. After SetUserNamePasswordModel
 * succeeds, setuserLlt is hidden, selectRoleLlt is shown and CompanyModel runs. Both role buttons,
 * and back from the second panel, set BaseRetrofit.companyId to 0 and open MainActivity.
 */
package com.gizwits.realviewcam.ui.login;

import android.content.Intent;
import android.view.View;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.SPUtils;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.StringUtils;
import com.gizwits.realviewcam.databinding.ActivitySetuserBinding;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.login.model.SetUserNamePasswordModel;
import com.gizwits.realviewcam.ui.main.MainActivity;
import com.gizwits.realviewcam.ui.main.model.CompanyModel;

public class SetUserPasswordActivity extends BaseActivity<ActivitySetuserBinding> implements IBaseModelListener {
    SetUserNamePasswordModel passwordModel;
    CompanyModel companyModel;

    @Override
    public String getBaseTitle() {
        return "";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setuser;
    }

    @Override
    public boolean hideTitle() {
        return false;
    }

    public void setUserNamePasswrod(View view) {
        String userName = binding.usernameEt.getText().toString();
        String pwd = binding.pwdEt.getText().toString();
        // The username must be 1 to 20 characters long; a 21-character name, for example, is
        // rejected before the password rule is checked.
        if(userName.length() == 0 || userName.length() > 20) {
            showShortToast(getString(R.string.username_error));
            return;
        }
        if (!StringUtils.isRightPwd(pwd)) {
            showShortToast(getString(R.string.password_error));
            return;
        }
        passwordModel = new SetUserNamePasswordModel(userName, pwd);
        passwordModel.register(this);
        passwordModel.execute();
    }

    public void personalClick(View view) {
        BaseRetrofit.companyId = 0;
        startActivity(new Intent(SetUserPasswordActivity.this, MainActivity.class));
    }

    public void companyClick(View view) {
        BaseRetrofit.companyId = 0;
        startActivity(new Intent(SetUserPasswordActivity.this, MainActivity.class));
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel refreshModel, Object o, PagingResult... pagingResults) {
        // Only the password model's reply moves the screen forward; when CompanyModel reports
        // success, this check fails and nothing changes.
        if (refreshModel == passwordModel) {
            binding.setuserLlt.setVisibility(View.GONE);
            binding.selectRoleLlt.setVisibility(View.VISIBLE);
            companyModel = new CompanyModel();
            companyModel.register(this);
            companyModel.execute();
        }
    }

    @Override
    public void onLoadFail(BaseMvvmModel refreshModel, String message, PagingResult... pagingResults) {

    }

    @Override
    public void onbackEvent() {
        // The visible panel shows which stage the user is in. Backing out of the form clears the
        // stored token and sets uid to -1, so LoginActivity's saved-session check will not skip
        // login next time. Backing out of the role panel acts like choosing a role.
        if (binding.setuserLlt.getVisibility() == View.VISIBLE) {
            SPUtils.setUserValue("token", "");
            SPUtils.setUserValue("uid", -1);
        } else {
            BaseRetrofit.companyId = 0;
            startActivity(new Intent(SetUserPasswordActivity.this, MainActivity.class));
        }
        super.onbackEvent();
    }
}
