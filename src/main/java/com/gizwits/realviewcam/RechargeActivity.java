/*
 * Lets the user redeem a recharge code and shows how many minutes they have used and have left.
 * Two layouts take turns: the first shows the balance and the second holds the code form, and the
 * input button, a successful redeem and the back key switch between them. Every request goes
 * through one shared OpenApiLoginRequest. getUserInfo reloads the balance into the progress bar
 * and text views after a successful redeem, on every resume, and when back closes the form. The
 * recharge button stays disabled while a redeem request is pending, and each of its three
 * callbacks enables it again.
 */
package com.gizwits.realviewcam;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gizwits.realviewcam.http.HttpException;
import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.openApiRequest.bean.OpenApiResult;
import com.gizwits.realviewcam.http.openApiRequest.login.OpenApiLoginRequest;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.UserInfo;

public class RechargeActivity extends AppCompatActivity {


    LinearLayout llt_recharge1;
    LinearLayout llt_recharge2;
    EditText    etcode;
    Button      btn_recharge;
    ProgressBar pbRemainderTime;
    TextView    tvAllTime;
    TextView    tvRemianderTime;
    /**
     * One request object, shared by recharge and getUserInfo.
     */
    OpenApiLoginRequest openApiLoginRequest = new OpenApiLoginRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        llt_recharge1 = findViewById(R.id.recharge_llt1);
        llt_recharge2 = findViewById(R.id.recharge_llt2);
        etcode = findViewById(R.id.recharge_code_et);
        btn_recharge = findViewById(R.id.recharge_btn);
        pbRemainderTime = findViewById(R.id.remainder_time_pb);
        tvAllTime = findViewById(R.id.remainder_time_tv);
        tvRemianderTime = findViewById(R.id.remainder_tv);

        findViewById(R.id.recharge_record_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(RechargeActivity.this, RechargeRecordActivity.class));
                }
            });

        // Hides the balance layout and shows the code form; nothing is sent until the recharge
        // button is pressed.
        findViewById(R.id.input_recharge_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llt_recharge1.setVisibility(View.GONE);
                    llt_recharge2.setVisibility(View.VISIBLE);
                }
            });
        btn_recharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recharge();
                }
            });

    }

    public void recharge() {
        String code = etcode.getText().toString();
        // An empty code stops here with a prompt, so no request is made and the button stays
        // enabled.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入充值码", Toast.LENGTH_SHORT).show();
            return;
        }
        // A second tap cannot send another redeem while one is pending; success, error and
        // exception each enable the button again.
        btn_recharge.setEnabled(false);
        openApiLoginRequest.activate(code, new RequestListener<OpenApiResult<String>>() {
                @Override
                public void onComplete(OpenApiResult<String> input) {
                    Toast.makeText(RechargeActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                    // On success the form closes and the balance is reloaded, so the new minutes
                    // show without leaving the screen.
                    llt_recharge1.setVisibility(View.VISIBLE);
                    llt_recharge2.setVisibility(View.GONE);
                    getUserInfo();
                    btn_recharge.setEnabled(true);
                }

                @Override
                public void onException(HttpException e) {
                    Toast.makeText(RechargeActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
                    btn_recharge.setEnabled(true);
                }

                @Override
                public void onError(OpenApiResult<String> input) {
                    // Result code 4003 gets the fixed invalid-code toast; any other error shows
                    // the message the server returned.
                    if (input.getCode() == 4003) {
                        Toast.makeText(RechargeActivity.this, "无效的充值码", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(RechargeActivity.this, input.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    btn_recharge.setEnabled(true);
                }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    public void getUserInfo() {
        openApiLoginRequest.getUserInfo(new RequestListener<OpenApiResult<UserInfo>>() {
                @Override
                public void onComplete(OpenApiResult<UserInfo> input) {
                    // A reply can arrive after the activity has started finishing, and in that
                    // case the views are left alone.
                    if(isFinishing()){
                       return;
                    }
                    UserInfo data = input.getData();

                    // The bar measures used minutes: with total 100 and available 30, max is 100,
                    // progress is 70, the text reads "70/100分钟" and the remainder view shows "30".
                    pbRemainderTime.setMax(data.getTotalMinutes());
                    pbRemainderTime.setProgress(data.getTotalMinutes() - data.getAvailableMinutes());
                    tvAllTime.setText((data.getTotalMinutes() - data.getAvailableMinutes()) + "/" + data.getTotalMinutes() + "分钟");
                    tvRemianderTime.setText(data.getAvailableMinutes() + "");
                }

                // Errors and exceptions leave the last shown balance as it is.
                @Override
                public void onError(OpenApiResult<UserInfo> input) {

                }

                @Override
                public void onException(HttpException e) {

                }
            });
    }


    @Override
    public void onBackPressed() {
        // While the code form is showing, back closes the form and refreshes the balance instead
        // of leaving the activity.
        if(llt_recharge2.getVisibility() == View.VISIBLE){
             llt_recharge1.setVisibility(View.VISIBLE);
             llt_recharge2.setVisibility(View.GONE);
             getUserInfo();
        }else {
            super.onBackPressed();
        }

    }
}
