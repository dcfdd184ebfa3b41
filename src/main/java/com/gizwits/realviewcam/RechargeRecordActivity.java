/*
 * Loads the user's recharge history once, when the activity is created, and shows it in a list. On
 * success the content of the response data is wrapped in a RecordRecordAdapter and set on the list
 * view. Errors and exceptions are ignored, so the list then stays empty.
 */
package com.gizwits.realviewcam;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.gizwits.realviewcam.adapter.RecordRecordAdapter;
import com.gizwits.realviewcam.http.HttpException;
import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.openApiRequest.bean.OpenApiResult;
import com.gizwits.realviewcam.http.openApiRequest.login.OpenApiLoginRequest;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.RechargeRecord;

public class RechargeRecordActivity extends AppCompatActivity {

    RecordRecordAdapter rechargeRecordAdapter;
    ListView               lvRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        lvRecord = findViewById(R.id.record_lv);
        // A local request object is enough, since only this one call uses it.
        OpenApiLoginRequest openApiLoginRequest = new OpenApiLoginRequest();
        openApiLoginRequest.getRechargeRecord(new RequestListener<OpenApiResult<RechargeRecord>>() {
                @Override
                public void onComplete(OpenApiResult<RechargeRecord> input) {
                    // The adapter is built only when the reply arrives, so the list has no adapter
                    // until then.
                    rechargeRecordAdapter = new RecordRecordAdapter(RechargeRecordActivity.this, input.getData().getContent());
                    lvRecord.setAdapter(rechargeRecordAdapter);
                }

                @Override
                public void onError(OpenApiResult input) {

                }

                @Override
                public void onException(HttpException e) {

                }
            });
    }
}
