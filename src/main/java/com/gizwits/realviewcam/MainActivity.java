/*
 * Home screen with two panes, a task list and a "me" pane, switched by the task_tv and userinfo_tv
 * entries. On each resume, getUserInfo resets the list to a single local-recording row and shows
 * it, then fetches the user's profile. On success it fills the quota and profile views, stores the
 * user code in BaseRetrofit, and calls getTaskList. getTaskList fetches tasks filtered by
 * whichever status button is selected and rebuilds the list, copying row 0 from the current
 * adapter. So getTaskList relies on getUserInfo having put that local row first. The static
 * userInfo is shared with the create-task button, which does nothing until the profile has loaded.
 */
package com.gizwits.realviewcam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gizwits.realviewcam.adapter.TaskAdapter;
import com.gizwits.realviewcam.download.DownloadService;
import com.gizwits.realviewcam.http.HttpException;
import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.openApiRequest.bean.OpenApiResult;
import com.gizwits.realviewcam.http.openApiRequest.login.OpenApiLoginRequest;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.UserInfo;
import com.gizwits.realviewcam.http.openApiRequest.task.OpenApiTaskRequest;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskList;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.login.LoginActivity;
import com.jiangdg.usbcamera.UVCCameraHelper;
import com.king.zxing.util.CodeUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MainActivity extends AppCompatActivity {

    /**
     * Both request objects are created once with the activity and reused for every call it makes.
     */
    OpenApiTaskRequest openApiTaskRequest = new OpenApiTaskRequest();
    OpenApiLoginRequest openApiLoginRequest = new OpenApiLoginRequest();
    SwipeRefreshLayout swipeRefreshLayout;
    ListView lvTask;
    Button btnWorking;
    Button btnFinish;
    ScrollView sv_me;
    LinearLayout llt_task;
    TextView tvRemianderTime;
    ProgressBar pbRemainderTime;
    TextView tvAllTime;
    LinearLayout lltRemainderTime;
    TextView tvActivated;
    TextView tvPhone;
    TextView tvNickName;


    TaskAdapter adapter;

    private RelativeLayout rlt_qr;
    private ImageView iv_qr;


    /**
     * Static, so it outlives this activity instance. It stays null until the first successful
     * getUserInfo response, and the create-task click returns early while it is null.
     */
    public static UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        sv_me = findViewById(R.id.me_sv);
        llt_task = findViewById(R.id.task_llt);
        lvTask = findViewById(R.id.task_lv);
        tvActivated = findViewById(R.id.actived_tv);
        tvNickName = findViewById(R.id.nick_name_tv);
        tvPhone = findViewById(R.id.phone_tv);
        btnFinish = findViewById(R.id.finish_btn);
        btnWorking = findViewById(R.id.working_btn);
        rlt_qr = findViewById(R.id.qr_rlt);
        iv_qr = findViewById(R.id.qr_iv);
        tvRemianderTime = findViewById(R.id.remainder_time_tv);
        pbRemainderTime = findViewById(R.id.remainder_time_pb);
        tvAllTime = findViewById(R.id.alltime_tv);
        lltRemainderTime = findViewById(R.id.remainder_time_llt);
        swipeRefreshLayout = findViewById(R.id.refresh_lt);
        TextView tvVersion = findViewById(R.id.version_tv);
        tvVersion.setText(getAppVersionName(this));


        // The QR overlay can be dismissed by tapping it or, via onBackPressed, with the back key.
        rlt_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlt_qr.setVisibility(View.GONE);
            }
        });


        findViewById(R.id.user_qr_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlt_qr.setVisibility(View.VISIBLE);
                // The QR text is the fixed prefix followed by BaseRetrofit.userCode, drawn at 600
                // pixels. The code is assigned in getUserInfo's success callback, so it reflects
                // the last profile that loaded.
                Bitmap bitmap = CodeUtils.createQRCode("gizCollector?userCode=" + BaseRetrofit.userCode, 600, null);
                iv_qr.setImageBitmap(bitmap);
            }
        });

        findViewById(R.id.create_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) return;
                // Users who are not activated get a toast and stay here instead of opening task
                // creation.
                if (!userInfo.isActivated()) {
                    Toast.makeText(MainActivity.this, "请先激活", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(MainActivity.this, CreateTaskActivity.class));
            }
        });


        findViewById(R.id.use_record_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, UseRecordActivity.class));
            }
        });


        btnWorking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state must be set before getTaskList runs, because getTaskList
                // reads btnFinish.isSelected() to choose the status filter. Neither button is
                // selected at first, so the first load uses the unfinished filter.
                btnWorking.setSelected(true);
                btnFinish.setSelected(false);

                btnWorking.setBackgroundResource(R.drawable.img_bg_shape);
                btnFinish.setBackgroundResource(R.drawable.img_bg_shape_white);

                btnWorking.setTextColor(getColor(R.color.WHITE));
                btnFinish.setTextColor(getColor(R.color.BLACK));

                getTaskList();
            }
        });

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnFinish.setSelected(true);
                btnWorking.setSelected(false);

                btnFinish.setBackgroundResource(R.drawable.img_bg_shape);
                btnWorking.setBackgroundResource(R.drawable.img_bg_shape_white);

                btnFinish.setTextColor(getColor(R.color.WHITE));
                btnWorking.setTextColor(getColor(R.color.BLACK));

                getTaskList();
            }
        });

        findViewById(R.id.logout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logout clears the stored token and sets uid to -1. It then opens the login
                // screen with CLEAR_TOP and finishes this activity.
                SPUtils.setUserValue("token", "");
                SPUtils.setUserValue("uid", -1);

                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });


        // Pull-to-refresh reloads only the task list; the profile and quota views refresh in
        // onResume.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTaskList();
            }
        });

        findViewById(R.id.task_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llt_task.setVisibility(View.VISIBLE);
                sv_me.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.userinfo_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llt_task.setVisibility(View.GONE);
                sv_me.setVisibility(View.VISIBLE);
            }
        });

        lvTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is always the local-recording entry that getUserInfo inserts with id -1.
                // Only that row needs runtime storage-write permission before opening details.
                // Every row passes its id as a string, for example "-1" for row 0.
                if (position == 0) {
                    AndPermission.with(MainActivity.this)
                            .runtime()
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .onGranted(permissions -> {
                                // Storage permission are allowed.
                                Intent intent = new Intent(MainActivity.this, TaskDetailsActivity.class);
                                intent.putExtra("id", ((TaskBean) adapter.getItem(position)).getId() + "");
                                startActivity(intent);
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    // Storage permission are not allowed.
                                    Toast.makeText(MainActivity.this, "请先打开存储权限", Toast.LENGTH_LONG).show();
                                }
                            })
                            .start();
                } else {
                    Intent intent = new Intent(MainActivity.this, TaskDetailsActivity.class);
                    intent.putExtra("id", ((TaskBean) adapter.getItem(position)).getId() + "");
                    startActivity(intent);
                }
            }
        });


        tvActivated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ActivatedActivity.class));
            }
        });

        findViewById(R.id.download_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DownloadActivity.class));
            }
        });


        findViewById(R.id.recharge_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, RechargeActivity.class));
            }
        });

        findViewById(R.id.privacy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PrivacyActivity.class));
            }
        });

        findViewById(R.id.connect_us_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-0000-0000"));
                startActivity(intent);
            }
        });


        // Runs on every creation of this activity, so the download service is (re)started whenever
        // the home screen is built.
        startService(new Intent(this, DownloadService.class));
    }


    /**
     * Reads versionName for this package from the package manager. On any exception it logs the
     * error and returns null.
     */
    public static String getAppVersionName(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            versionName = null;
        }
        return versionName;
    }




    public void createFile() {
        // The directory is ROOT_PATH + "/GizUsbcamera/" + userCode + "/files". mkdirs also creates
        // any missing parent folders, and an existing directory is left untouched.
        File file = new File(UVCCameraHelper.ROOT_PATH + "/GizUsbcamera/" + BaseRetrofit.userCode + "/files");
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because this runs on every resume, coming back from any other screen rebuilds the list
        // and refetches the profile, which then reloads the tasks.
        getUserInfo();
    }

    /**
     * The signed-in user's tasks after the local row that getUserInfo put first: 已完成 lists the
     * finished ones, 进行中 the others. The spinner stops on every answer.
     */
    public void getTaskList() {
        // The spinner is switched on here, and each of the three callbacks switches it off again.
        swipeRefreshLayout.setRefreshing(true);
        boolean finished = btnFinish.isSelected();
        // Passes 0 and Integer.MAX_VALUE, the status "FINISH" when the finished tab is selected
        // (otherwise an empty string), false, BaseRetrofit.uid and -1.
        openApiTaskRequest.getTaskList(0, Integer.MAX_VALUE, finished ? "FINISH" : "", false, BaseRetrofit.uid, -1, new RequestListener<OpenApiResult<TaskList>>() {
            @Override
            public void onComplete(OpenApiResult<TaskList> result) {
                swipeRefreshLayout.setRefreshing(false);
                List<TaskBean> dataSource = new ArrayList<>();
                // Keeps the local-recording row by copying item 0 from the adapter getUserInfo
                // built, so that adapter must already hold it.
                dataSource.add((TaskBean) adapter.getItem(0));
                for (TaskBean taskBean : result.getData().getContent()) {
                    // In finished mode every returned task is kept. Otherwise any task whose
                    // status is "FINISH" is dropped; for example, results RUNNING, FINISH, RUNNING
                    // leave two rows after the local one.
                    if (finished || !taskBean.getTaskStatus().equals("FINISH")) dataSource.add(taskBean);
                }
                // A fresh adapter replaces the old one on each load instead of updating it in
                // place.
                adapter = new TaskAdapter(MainActivity.this, dataSource);
                lvTask.setAdapter(adapter);
            }

            @Override
            public void onError(OpenApiResult<TaskList> result) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onException(HttpException e) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void getUserInfo() {
        List<TaskBean> dataSource = new ArrayList<>();
        // A placeholder row with id -1 and status RUNNING stands for local recordings. getTaskList
        // later copies it to the top of every list.
        TaskBean local = new TaskBean();
        local.setTitle("本地录制");
        local.setId(-1);
        local.setContentBrief("点击查看详情");
        local.setTaskStatus("RUNNING");
        dataSource.add(0, local);

        swipeRefreshLayout.setRefreshing(false);
        // The placeholder is shown right away, before any network reply, so the list is never
        // empty even when the profile request fails.
        adapter = new TaskAdapter(this, dataSource);
        lvTask.setAdapter(adapter);

        openApiLoginRequest.getUserInfo(new RequestListener<OpenApiResult<UserInfo>>() {
            @Override
            public void onComplete(OpenApiResult<UserInfo> result) {
                userInfo = result.getData();

                // The bar shows minutes used: its max is the total and its progress is the total
                // minus available. For example, total 120 and available 30 give progress 90, the
                // text "90/120", and a remainder of "30".
                pbRemainderTime.setMax(userInfo.getTotalMinutes());
                pbRemainderTime.setProgress(userInfo.getTotalMinutes() - userInfo.getAvailableMinutes());
                tvAllTime.setText(userInfo.getTotalMinutes() - userInfo.getAvailableMinutes() + "/" + userInfo.getTotalMinutes());
                tvRemianderTime.setText(userInfo.getAvailableMinutes() + "");

                if (userInfo.getAvailableMinutes() < 10 && TextUtils.isEmpty(BaseRetrofit.userCode)) {
                    Toast.makeText(MainActivity.this, "您的可用时长为" + userInfo.getAvailableMinutes() + "分钟,请及时充值", Toast.LENGTH_LONG).show();
                }

                BaseRetrofit.userCode = userInfo.getUserCode();
                // Unactivated users see the activate link, and activated users see the
                // remaining-time row instead; the two are mutually exclusive.
                tvActivated.setVisibility(userInfo.isActivated() ? View.GONE : View.VISIBLE);
                lltRemainderTime.setVisibility(userInfo.isActivated() ? View.VISIBLE : View.GONE);
                tvNickName.setText(userInfo.getNickname());
                tvPhone.setText(userInfo.getPhone());

                // The task list loads only after the profile succeeds. On error or exception
                // nothing else happens, and the list keeps just the local row.
                getTaskList();



            }

            @Override
            public void onError(OpenApiResult<UserInfo> result) {

            }

            @Override
            public void onException(HttpException e) {

            }
        });

    }

    @Override
    public void onBackPressed() {

        // The back key first closes an open QR overlay; only when it is hidden does it leave for
        // the home screen.
        if (rlt_qr.getVisibility() == View.VISIBLE) {
            rlt_qr.setVisibility(View.GONE);
        } else {
            // Send the app to the background via the home screen instead of closing it
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

}
