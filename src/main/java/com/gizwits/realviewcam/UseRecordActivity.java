/*
 * Loads the usage record once, when the activity is created, and lists it. On success the content
 * of the response data is wrapped in a UseRecordAdapter and set on the list view. Errors and
 * exceptions are ignored, so the list then stays empty.
 */
package com.gizwits.realviewcam;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.gizwits.realviewcam.adapter.UseRecordAdapter;
import com.gizwits.realviewcam.http.HttpException;
import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.openApiRequest.bean.OpenApiResult;
import com.gizwits.realviewcam.http.openApiRequest.login.OpenApiLoginRequest;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.UseRecord;

public class UseRecordActivity extends AppCompatActivity {

    ListView          lvRecord;
    UseRecordAdapter  useRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userecord);
        lvRecord = findViewById(R.id.record_lv);
        OpenApiLoginRequest openApiLoginRequest = new OpenApiLoginRequest();
        openApiLoginRequest.getUseRecord(new RequestListener<OpenApiResult<UseRecord>>() {
                @Override
                public void onComplete(OpenApiResult<UseRecord> input) {
                    // The adapter exists only after a successful reply; until then the list shows
                    // nothing.
                    useRecordAdapter = new UseRecordAdapter(UseRecordActivity.this,input.getData().getContent());
                    lvRecord.setAdapter(useRecordAdapter);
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
