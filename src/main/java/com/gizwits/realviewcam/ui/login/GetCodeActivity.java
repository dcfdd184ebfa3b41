/*
 * Verification-code screen, opened with a "phone" extra. It shows the number with a +86 prefix,
 * runs a 60-second countdown that closes the screen when it ends, and mirrors the typed code into
 * four single-character boxes. Once four characters are entered, login uses CheckCodeModel if the
 * "isForget" extra is true and GetCodeModel otherwise. onLoadSuccess tells the two apart by
 * comparing the reporting model with the getCodeModel field: a code check leads to
 * ChangePasswordActivity, and a code login leads to SetUserPasswordActivity or MainActivity,
 * depending on the boolean result.
 */
package com.gizwits.realviewcam.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;

import androidx.databinding.ObservableField;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.databinding.ActivityGetcodeBinding;
import com.gizwits.realviewcam.ui.login.model.CheckCodeModel;
import com.gizwits.realviewcam.ui.login.model.GetCodeModel;
import com.gizwits.realviewcam.ui.login.viewModel.GetCodeViewModel;
import com.gizwits.realviewcam.ui.main.MainActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

public class GetCodeActivity extends BaseActivity<ActivityGetcodeBinding> implements IBaseModelListener<Object> {
    GetCodeModel getCodeModel;
    Disposable countdownDisposable;
    GetCodeViewModel getCodeViewModel;
    CheckCodeModel checkCodeModel;
    String phone;
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("phone");
        getCodeViewModel = new GetCodeViewModel(new ObservableField<>("+86" + phone), new ObservableField<>(60));
        binding.setViewModel(getCodeViewModel);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        binding.codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The array is rebuilt on each edit, with one slot per typed character. For
                // example, "27" fills the first two boxes with 2 and 7, and the last two get null
                // because their slots were never filled, which clears them.
                String[] digits = new String[4];
                for (int i = 0; i < s.length(); i++) {
                    digits[i] = s.subSequence(i, i + 1).toString();
                }
                binding.cod1Tv.setText(digits[0]);
                binding.cod2Tv.setText(digits[1]);
                binding.cod3Tv.setText(digits[2]);
                binding.cod4Tv.setText(digits[3]);
                // The request fires only when exactly four characters are present, and fires again
                // each time an edit brings the text back to four.
                if (s.length() == 4)
                    login(s.toString().trim());
            }
        });
        startCount();
        binding.codeEt.requestFocus();
    }

    public void startCount() {
        // The range emits 0 to 59, one value per second starting at once, so the displayed count
        // runs 60, 59, ... 1. After the tick that shows 1, the stream completes and finish closes
        // the screen. The Disposable is kept so onDestroy can stop it.
        countdownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(countTime -> {
                    getCodeViewModel.getCount().set((int) (60 - countTime));
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        finish();
                    }
                }).subscribe();
    }

    public void login(String code) {
        this.code = code;
        if (getIntent().getBooleanExtra("isForget", false)) {
            checkCodeModel = new CheckCodeModel(phone, code);
            checkCodeModel.register(this);
            checkCodeModel.execute();
        } else {
            getCodeModel = new GetCodeModel(phone, code);
            getCodeModel.register(this);
            getCodeModel.execute();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks and its finish call no longer run against a destroyed
        // activity.
        if (countdownDisposable != null)
            countdownDisposable.dispose();
    }

    @Override
    public String getBaseTitle() {
        return "";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_getcode;
    }

    @Override
    public boolean hideTitle() {
        return false;
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel refreshModel, Object o, PagingResult... pagingResults) {
        Intent intent = new Intent();
        if (refreshModel == getCodeModel) {
            // For GetCodeModel the result is cast to boolean, so it must be a Boolean. True opens
            // SetUserPasswordActivity; false goes straight to MainActivity.
            if ((boolean) o)
                intent.setClass(GetCodeActivity.this, SetUserPasswordActivity.class);
            else
                intent.setClass(GetCodeActivity.this, MainActivity.class);
        } else {
            intent.putExtra("phone", phone);
            intent.putExtra("code", code);
            intent.setClass(this, ChangePasswordActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoadFail(BaseMvvmModel refreshModel, String message, PagingResult... pagingResults) {

    }
}
