/*
 * Registers an account by phone number in two steps. getCode asks the server to send a
 * verification code, and regist then sends phone, nickname, code and password. On success regist
 * returns the phone to the calling activity with RESULT_OK and finishes. Once a code has been
 * sent, handler runs a countdown on the send button, one message per second, and keeps the button
 * disabled until the countdown ends. onDestroy removes any pending tick, and hideInput closes the
 * soft keyboard before either request.
 */
package com.gizwits.realviewcam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gizwits.realviewcam.http.HttpException;
import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.openApiRequest.bean.OpenApiResult;
import com.gizwits.realviewcam.http.openApiRequest.login.OpenApiLoginRequest;

@Deprecated
public class RegistActivity extends AppCompatActivity {


    Button btnSendCode;
    EditText etCode;
    EditText etPhone;
    EditText etPwd;
    EditText etNickName;
    /**
     * Seconds left in the countdown; it goes back to 60 when the countdown ends.
     */
    int count = 60;
    OpenApiLoginRequest openApiLoginRequest = new OpenApiLoginRequest();
    /**
     * Each message shows count, lowers it and schedules the next message 1000 ms later. From 60
     * the label reads 60s, then 59s, and so on; at the message where count drops to 0, the label
     * changes straight back to the send-code text and the button is enabled.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            btnSendCode.setText(count + "s");
            count--;
            // Set again on each tick so the button stays off for the whole countdown.
            btnSendCode.setEnabled(false);
            if (count <= 0) {
                btnSendCode.setText("发送验证码");
                btnSendCode.setEnabled(true);
                // reset so the next request counts down again
                count = 60;
            } else {
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        btnSendCode = findViewById(R.id.phone_code_btn);
        etNickName = findViewById(R.id.nickname_et);
        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInput(view);
                getCode();
            }
        });

        findViewById(R.id.regist_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInput(view);
                regist();
            }
        });
        // These are looked up after the listeners are attached, which works because clicks are
        // only handled after onCreate returns.
        etCode = findViewById(R.id.phone_code_et);
        etPhone = findViewById(R.id.phone_et);
        etPwd = findViewById(R.id.pwd_et);
    }

    public void getCode() {
        String phone = etPhone.getText().toString();
        // An empty phone stops here, before the button is disabled or any request is sent.
        if (phone.equals("")) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        // After a successful send the button stays off through the countdown; on an error or
        // exception it is enabled again at once.
        btnSendCode.setEnabled(false);

        openApiLoginRequest.getCode(phone, new RequestListener<OpenApiResult<String>>() {
            @Override
            public void onComplete(OpenApiResult<String> input) {
                Toast.makeText(RegistActivity.this, "发送验证码成功", Toast.LENGTH_LONG).show();
                // Starts the countdown at once with the first tick.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onException(HttpException e) {
                Toast.makeText(RegistActivity.this, "发送验证码失败", Toast.LENGTH_LONG).show();
                btnSendCode.setEnabled(true);
            }

            @Override
            public void onError(OpenApiResult<String> input) {
                Toast.makeText(RegistActivity.this, input.getMessage(), Toast.LENGTH_LONG).show();
                btnSendCode.setEnabled(true);
            }
        });
    }

    public void regist() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String password = etPwd.getText().toString();
        String nickName = etNickName.getText().toString();
        // The fields are checked in the order code, password, phone, and only the first empty one
        // is reported; the nickname may be empty.
        if (code.equals("")) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.equals("")) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (phone.equals("")) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        openApiLoginRequest.regist(phone,
            nickName,
            code,
            password,
            new RequestListener<OpenApiResult<String>>() {
                @Override
                public void onComplete(OpenApiResult<String> input) {
                    Toast.makeText(RegistActivity.this, "注册成功", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    // The caller receives the registered phone number under the key "phone".
                    intent.putExtra("phone", phone);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                // On failure the activity stays open with the form as filled in, so the user can
                // retry.
                @Override
                public void onException(HttpException e) {
                    Toast.makeText(RegistActivity.this, "注册失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(OpenApiResult<String> input) {
                    Toast.makeText(RegistActivity.this, input.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending tick so the handler does not update the button after the activity is
        // gone.
        handler.removeMessages(0);
    }

    /**
     * Uses the clicked view's window token to close the soft keyboard.
     */
    public void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
