/*
 * Starts the password-reset flow. The user types a phone number, and the Next button unlocks once
 * the number has exactly 11 characters; next then asks FindPwdCodeModel to handle that number. On
 * success the same number is handed to ChangePasswordActivity as the "phone" extra and this screen
 * closes, so going back from the reset form skips it.
 */
package com.gizwits.realviewcam.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.databinding.ActivityForgetPwdBinding;
import com.gizwits.realviewcam.ui.login.model.FindPwdCodeModel;

public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPwdBinding> implements IBaseModelListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only at exactly 11 characters: 10 or 12 both leave it
                // disabled, and no other format check is done.
                binding.nextBtn.setEnabled(s.length() == 11);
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
        return R.layout.activity_forget_pwd;
    }

    @Override
    public boolean hideTitle() {
        return false;
    }

    public void next(View view) {
        String phone = binding.phoneEt.getText().toString();
        FindPwdCodeModel model = new FindPwdCodeModel(phone);
        model.register(this);
        model.execute();
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel refreshModel, Object o, PagingResult... pagingResults) {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        // The number is read from the field when the reply arrives, not taken from the value sent
        // in next, so any edit made while the request ran is what gets passed on.
        intent.putExtra("phone", binding.phoneEt.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoadFail(BaseMvvmModel refreshModel, String message, PagingResult... pagingResults) {

    }
}
