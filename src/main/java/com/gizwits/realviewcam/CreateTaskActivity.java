/*
 * Form for creating a task. It prefills a title from the current time and a start and end slot
 * thirty minutes apart. The user changes dates and times through picker dialogs that write their
 * result back into the buttons' own text, and the task is posted through OpenApiTaskRequest. The
 * button labels are the only store of the chosen values: the pickers parse them and createTask
 * reads them back, so their formats must stay "yyyy-MM-dd" and "HH:mm:00". While a request runs,
 * the create button is disabled and a non-cancelable loading dialog covers the screen; a failure
 * restores both.
 */
package com.gizwits.realviewcam;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gizwits.realviewcam.http.HttpException;
import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.openApiRequest.bean.OpenApiResult;
import com.gizwits.realviewcam.http.openApiRequest.task.OpenApiTaskRequest;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@Deprecated
public class CreateTaskActivity extends AppCompatActivity {

    EditText etTitle, etContent;
    Button btnFinishTimeTask, btnStartTimeTask, btnFinishDateTask, btnStartDateTask, btnCreate;
    /**
     * Only one dialog reference is kept, so if showLoadingDialog runs twice only the most recent
     * dialog can be dismissed.
     */
    private AlertDialog alertDialog;

    public void showLoadingDialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        // A ColorDrawable built with no color is transparent, so only the loading layout shows,
        // without the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(false);
        alertDialog.show();
        // The layout is set after show(), because an AlertDialog installs its own content when it
        // is first shown and would replace a layout set before that.
        alertDialog.setContentView(R.layout.loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public void dismissLoadingDialog() {
        // The checks let this be called when no dialog was ever shown or when it is already
        // closed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createtask);
        etTitle = findViewById(R.id.title_et);
        etContent = findViewById(R.id.content_et);
        btnFinishTimeTask = findViewById(R.id.end_time_btn);
        btnStartTimeTask = findViewById(R.id.start_time_btn);
        btnFinishDateTask = findViewById(R.id.end_date_btn);
        btnStartDateTask = findViewById(R.id.start_date_btn);
        btnCreate = findViewById(R.id.create_btn);
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTask();
            }
        });

        btnFinishTimeTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePickDialog(btnFinishTimeTask);
            }
        });
        btnStartTimeTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePickDialog(btnStartTimeTask);
            }
        });


        btnStartDateTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickDialog(btnStartDateTask);
            }
        });
        btnFinishDateTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickDialog(btnFinishDateTask);
            }
        });

        // The title defaults to the current time in the form yyyyMMdd-HHmm, for example a value
        // ending in "-0905" at 09:05.
        etTitle.setText(TimeUtils.INSTANCE.millisecondToTimeString(System.currentTimeMillis(), "yyyyMMdd-HHmm"));

        Date startDate = new Date();
        // The seconds are fixed at 00 in the pattern, so splitting on the space gives a date part
        // and an "HH:mm:00" time part, the same shape the time picker writes back.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        String startDataString = simpleDateFormat.format(startDate);
        btnStartDateTask.setText(startDataString.split(" ")[0]);
        btnStartTimeTask.setText(startDataString.split(" ")[1]);
        // 1800000 ms is 30 minutes. The end is formatted on its own so its date can roll over: a
        // start of 23:50:00 gives an end of 00:20:00 with the next day's date.
        Date endDate = new Date(System.currentTimeMillis() + 1800000);
        String endDateString = simpleDateFormat.format(endDate);
        btnFinishDateTask.setText(endDateString.split(" ")[0]);
        btnFinishTimeTask.setText(endDateString.split(" ")[1]);


    }


    public void showTimePickDialog(Button btn) {
        String text = btn.getText().toString();
        int hour, minute;
        // Splitting "HH:mm:00" on ':' gives three parts, and only the first two are parsed, so the
        // button text must keep this numeric form or Integer.valueOf throws.
        hour = Integer.valueOf(text.split(":")[0]);
        minute = Integer.valueOf(text.split(":")[1]);
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The seconds are written back as ":00" so the text keeps the three-part form this
                // method parses the next time.
                btn.setText(Utils.addZero(hourOfDay) + ":" + Utils.addZero(minute) + ":00");
            }
        }, hour, minute, true);

        dialog.show();
    }

    public void showDatePickDialog(Button btn) {

        String text = btn.getText().toString();
        int year, month, day;
        year = Integer.valueOf(text.split("-")[0]);
        // DatePickerDialog months are zero-based, so one is subtracted here and added back in
        // onDateSet: "-03-" becomes month 2 for the dialog and 2 + 1 = 3 when written back.
        month = Integer.valueOf(text.split("-")[1]) - 1;
        day = Integer.valueOf(text.split("-")[2]);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                btn.setText(year + "-" + Utils.addZero(month + 1) + "-" + Utils.addZero(dayOfMonth));
            }
        }, year, month, day);
        dialog.show();
    }


    public void createTask() {
        String content = etContent.getText().toString();
        String name = etTitle.getText().toString();
        String startDate = btnStartDateTask.getText().toString();
        String startTime = btnStartTimeTask.getText().toString();
        String finishDate = btnFinishDateTask.getText().toString();
        String finishTime = btnFinishTimeTask.getText().toString();

        // The button is disabled before the request so another tap cannot post the same task
        // again. Only createFailed re-enables it, because success finishes the activity.
        btnCreate.setEnabled(false);
        showLoadingDialog();
        // The old screens have no picker: the signed-in user executes the task. No attachments.
        new OpenApiTaskRequest().createTask(content, finishDate + " " + finishTime, BaseRetrofit.uid, name, new ArrayList<>(), new RequestListener<OpenApiResult<String>>() {
            @Override
            public void onComplete(OpenApiResult<String> result) {
                // The loading dialog is dismissed before finish() so it is not left attached to a
                // closing window.
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onError(OpenApiResult<String> error) {
                createFailed(error.getMessage());
            }

            @Override
            public void onException(HttpException e) {
                createFailed(e.getMessage());
            }
        });
    }

    /**
     * Shared by the error-result path and the exception path. It closes the loading dialog, shows
     * the message and re-enables the create button so the user can retry.
     */
    private void createFailed(String message) {
        dismissLoadingDialog();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        btnCreate.setEnabled(true);
    }
}
