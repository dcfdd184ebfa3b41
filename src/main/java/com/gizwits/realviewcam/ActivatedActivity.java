/*
 * Screen where the user enters an activation code and submits it through
 * OpenApiLoginRequest.activate. An empty field is rejected locally with a toast, and no request is
 * sent. On success it shows a toast and closes itself. On an exception or an error result it stays
 * open and shows the message, so the user can try again.
 */
package com.gizwits.realviewcam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gizwits.realviewcam.http.HttpException;
import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.openApiRequest.bean.OpenApiResult;
import com.gizwits.realviewcam.http.openApiRequest.login.OpenApiLoginRequest;

/**
 * @Desc: 授权页面
 * @FileName: com.gizwits.realviewcam.ActivatedActivity.java
 */
public class ActivatedActivity extends AppCompatActivity {
    EditText et_activited;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activated);


        et_activited = findViewById(R.id.activate_et);




        Button btnActivated = findViewById(R.id.activate_btn);
        btnActivated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only tests for zero length, so a code made only of spaces
                // passes and is sent unchanged.
                if (TextUtils.isEmpty(et_activited.getText().toString())) {
                    Toast.makeText(ActivatedActivity.this, "授权码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays enabled while the request runs, so each tap starts its own
                // request.
                openApiLoginRequest.activate(  et_activited.getText().toString(), new RequestListener<OpenApiResult<String>>() {
                    @Override
                    public void onComplete(OpenApiResult<String> responce) {
                        Toast.makeText(ActivatedActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onException(HttpException exception) {
                        // The exception's message comes first, followed by the fixed failure text.
                        Toast.makeText(ActivatedActivity.this, exception.getMessage() + "授权失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(OpenApiResult<String> responce) {
                        Toast.makeText(ActivatedActivity.this, responce.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * Field initializers run when the activity object is constructed, so this exists before any
     * click, even though it is declared after onCreate.
     */
    OpenApiLoginRequest openApiLoginRequest = new OpenApiLoginRequest();


}
