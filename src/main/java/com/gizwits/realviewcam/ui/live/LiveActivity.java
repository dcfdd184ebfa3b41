/*
 * Runs a full-screen live session from a USB camera. The activity opens the camera through
 * UVCCameraHelper and shows its preview. Once the channel model reports joined, it wraps each NV21
 * preview frame in an AgoraVideoFrame and pushes it through that model. The activity registers
 * itself as listener on three models (channel, invitation, task detail) and tells their results
 * apart by reference. The isPreview, isRequest and joined flags gate frame pushing, detach
 * handling and the foreground service. Going to the background or turning the screen off starts
 * that service, and onResume stops it. onDestroy releases the camera helper before it drops the
 * channel model.
 */
package com.gizwits.realviewcam.ui.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.gizwits.realviewcam.ForegroundService;
import com.gizwits.realviewcam.MainApplication;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.Constant;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.databinding.ActivityLiveBinding;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.CameraChannel;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.live.model.CameraChannelModel;
import com.gizwits.realviewcam.ui.live.model.InvitationUserModel;
import com.gizwits.realviewcam.ui.live.views.LiveControlViewModel;
import com.gizwits.realviewcam.ui.live.views.ScaleGesture;
import com.gizwits.realviewcam.ui.task.detail.FinishLiveActivity;
import com.gizwits.realviewcam.ui.task.detail.TaskDetailViewModel;
import com.gizwits.realviewcam.ui.task.detail.TaskDetailsActivity;
import com.gizwits.realviewcam.ui.task.model.GetTaskDetailModel;
import com.jiangdg.usbcamera.UVCCameraHelper;
import com.serenegiant.usb.common.AbstractUVCCameraHandler;
import com.serenegiant.usb.widget.CameraViewInterface;

import io.agora.rtc.video.AgoraVideoFrame;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Acts as both the camera surface callback and the load listener for every model it registers, so
 * onLoadSuccess and onLoadFail must check which model called.
 */
public class LiveActivity extends BaseActivity<ActivityLiveBinding> implements CameraViewInterface.Callback , IBaseModelListener<Object> {

    private static final String TAG = LiveActivity.class.getSimpleName();

    /**
     * Holds -1 when the intent has no "taskId"; then task details are never fetched and taskDetail
     * returns at once.
     */
    public int taskId;

    private String title;  //直播标题

    private CameraViewInterface mUVCCameraView;  //展示画面的控件

    /**
     * Starts true. onDettach acts only while it is true and clears it. onAttachDev sets it back
     * before asking for permission. The foreground service is started or stopped only while it is
     * true.
     */
    private boolean isRequest = true;  //防止多次request

    /**
     * True only between onSurfaceCreated starting the preview and onSurfaceDestroy stopping it;
     * the frame callback reads it from the camera thread.
     */
    private boolean isPreview;   //是否预览中

    /**
     * The same 16-element array is handed as the transform of every pushed frame.
     */
    private float[] mTransform = new float[16];
    public UVCCameraHelper mCameraHelper;

    LiveControlViewModel liveControlViewModel;  //控制栏数据
    volatile CameraChannelModel cameraChannelModel;  //频道 (read on the camera thread; null after onDestroy)
    InvitationUserModel invitationModel;

    private ScaleGestureDetector detector;  //缩放手势

    GetTaskDetailModel getTaskDetailModel;   //获取任务详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        mUVCCameraView = binding.cameraView;
        taskId = getIntent().getIntExtra("taskId", -1);
        title = getIntent().getStringExtra("title");

        Log.i(tag, "开始直播：" + "id:" + taskId);
        // Created and registered even when taskId is -1, because starting, muting and quitting the
        // live session all go through this model.
        cameraChannelModel = new CameraChannelModel(this, taskId);
        cameraChannelModel.register(this);
        // Details load only for a real id; the result reaches onLoadSuccess, which replaces the
        // title, head image and executor name.
        if (taskId != -1) {
            if (getTaskDetailModel == null)
                getTaskDetailModel = new GetTaskDetailModel(taskId);
            getTaskDetailModel.register(this);
            getTaskDetailModel.execute();
        }
        binding.controlView.hideGotoDetail();  //隐藏任务入口
        binding.flCamera.post(new Runnable() {
            @Override
            public void run() {

                // Posted so it runs after the container has been laid out; before layout its width
                // and height would read zero.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.cameraView.getLayoutParams();
                // Either way, the longer side becomes the view width. For example, a 1080 wide by
                // 1920 tall container gives a view 1920 wide and 1080 tall.
                int containerHeight = binding.flCamera.getHeight();
                int containerWidth = binding.flCamera.getWidth();
                if (containerWidth > containerHeight) {
                    //横屏
                    params.height = containerHeight;
                    params.width = containerWidth;
                } else {
                    //竖屏
                    params.height = containerWidth;
                    params.width = containerHeight;
                }
                Log.i(tag, "设置直播height/width：" + params.height + "/" + params.width);
                binding.cameraView.setLayoutParams(params);
            }
        });

        // Pinch zoom applies to the local view; detector below feeds it touches from onTouchEvent.
        ScaleGesture scaleGesture = new ScaleGesture(binding.flLocal);
        scaleGesture.callback = new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float scale) {
                // The reset control shows whenever the scale is anything but exactly 1 and hides
                // again once it returns to 1.
                binding.reductionTv.setVisibility(scale == 1 ? View.GONE:View.VISIBLE);
                return null;
            }
        };

        binding.reductionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the zoom, which in turn should bring the scale back to 1 and hide this
                // control through the callback above.
                scaleGesture.reduction();
            }
        });


        detector = new ScaleGestureDetector(this, scaleGesture);
        binding.titleTv.setText(title);
        // 初始化UVCCameraHelper(获取权限回调等)
        mUVCCameraView.setCallback(this);
        // The helper is a shared instance, so onDestroy must release it, or it keeps this screen's
        // view and listener.
        mCameraHelper = UVCCameraHelper.getInstance();
        mCameraHelper.initUSBMonitor(this, mUVCCameraView, listener);
        // 打开相机
        mCameraHelper.openCamera();
        mCameraHelper.setOnPreviewFrameListener(new AbstractUVCCameraHandler.OnPreViewResultListener() {
            @Override
            public void onPreviewResult(byte[] nv21Yuv) {
                // Frames are dropped until the channel is joined and the preview is running, and
                // after onDestroy.
                CameraChannelModel model = cameraChannelModel;
                // The volatile field is read once into model, so onDestroy setting it to null
                // between the check and the push cannot cause a null dereference.
                if (model != null && model.joined && LiveActivity.this.isPreview) {
                    AgoraVideoFrame agoraVideoFrame = new AgoraVideoFrame();
                    agoraVideoFrame.format = AgoraVideoFrame.FORMAT_NV21;
                    agoraVideoFrame.transform = LiveActivity.this.mTransform;
                    // NV21 rows carry no padding here, so the stride is the preview width in
                    // pixels; a 640 by 480 preview gives stride 640 and height 480.
                    agoraVideoFrame.stride = LiveActivity.this.mCameraHelper.getPreviewWidth();
                    agoraVideoFrame.height = LiveActivity.this.mCameraHelper.getPreviewHeight();
                    agoraVideoFrame.buf = nv21Yuv;
                    agoraVideoFrame.timeStamp = System.currentTimeMillis();
                    model.enginePushFrame(agoraVideoFrame);
                }
            }
        });
        // Runs only from onActivityResult, after people have been picked.
        invitationModel = new InvitationUserModel(taskId);
        invitationModel.register(this);
        // Starting control-bar state: not live, no channel name, "正在直播", a watch count of "0" plus
        // the watch_count string, and the screen-recording icon and label.
        liveControlViewModel = new LiveControlViewModel(new ObservableField<Boolean>(false), new ObservableField<String>(""), new ObservableField<String>("正在直播"), new ObservableField<String>("0" + getString(R.string.watch_count)), new ObservableField<String>(""), new ObservableField<Integer>(R.mipmap.live_broadcast_recording_screen_icon),new ObservableField<String>("录屏"));
        liveControlViewModel.title = title;
        // Shows the current user as executor until task details arrive and replace it.
        liveControlViewModel.executeName = BaseRetrofit.userName;  //设置默认值

        binding.controlView.setDataToView(liveControlViewModel);

        //注册ScreenBroadcastReceiver
        registBackScreenOffListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The zoom detector sees every touch first, then normal handling continues.
        detector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Two triggers start the foreground service: the app going to the background through the
     * MainApplication listener, and the screen-off broadcast. onDestroy removes both.
     */
    public void registBackScreenOffListener() {
        ((MainApplication) this.getApplication()).setLifecycleListener(new MainApplication.LifecycleListener() {
            @Override
            public void background() {
                //app进入后台执行
                startForgroundService();
            }

            @Override
            public void Forground() {

            }
        });
        //注册ScreenBroadcastReceiver
        IntentFilter filter = new IntentFilter();
        // Four actions are registered, but the receiver acts only on ACTION_SCREEN_OFF.
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(ScreenBroadcastReceiver, filter);

    }

    @Override
    public void onSurfaceCreated(CameraViewInterface cameraViewInterface, Surface surface) {
        // Starts the preview once, only when the camera is already open and the screen is not
        // closing; a repeat surface creation while previewing does nothing.
        if (!isPreview && mCameraHelper.isCameraOpened() && !isFinishing() && mUVCCameraView != null) {
            mCameraHelper.startPreview();
            isPreview = true;
        }
    }


    @Override
    public void onSurfaceChanged(CameraViewInterface cameraViewInterface, Surface surface, int width, int height) {

    }

    @Override
    public void onSurfaceDestroy(CameraViewInterface cameraViewInterface, Surface surface) {
        // Stops only a running preview, so a surface destroyed before the preview started is
        // ignored.
        if (isPreview && mCameraHelper.isCameraOpened()) {
            mCameraHelper.stopPreview();
            isPreview = false;
        }
    }

    UVCCameraHelper.OnMyDevConnectListener listener = new UVCCameraHelper.OnMyDevConnectListener() {

        @Override
        public void onAttachDev(UsbDevice device) {
            // 请求打开摄像头
            if (isDestroyed())
                return;
            // isRequest starts true, so an attach right after creation does nothing here. Only a
            // re-attach after onDettach has cleared it asks again for permission on device 0.
            if (!isRequest) {
                isRequest = true;
                if (mCameraHelper != null) {
                    mCameraHelper.requestPermission(0);
                }
            }
        }

        @Override
        public void onDettachDev(UsbDevice device) {
            // 关闭摄像头
            if (isDestroyed())
                return;
            onDettach(device);
        }

        @Override
        public void onConnectDev(UsbDevice device, boolean isConnected) {
            if (isDestroyed())
                return;
            // Opening happens only once permission and connection succeed; a failed connection
            // leaves the camera closed.
            if (isConnected) {
                // 打开摄像头
                mCameraHelper.openCamera();
            }
        }

        @Override
        public void onDisConnectDev(UsbDevice device) {
        }
    };

    /**
     * Handles one detach per attach, since it clears isRequest. Before the channel is joined, the
     * screen just closes with a toast. Once joined, the user is asked whether to end the live, and
     * the camera is already closed by then.
     */
    public void onDettach(UsbDevice device) {
        if (isRequest) {
            isRequest = false;

            mCameraHelper.closeCamera();
            if (!cameraChannelModel.joined) {
                ToastUtils.showShortMsg("摄像头已被拔出");
                finish();
            } else {
                showAlertDialog("提示", "是否要结束直播?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Quits with the screen-recording toggle's selection, then closes at once
                        // rather than waiting for the model's callback.
                        cameraChannelModel.quitLive(true, binding.controlView.getBinding().recordScreenTv.isSelected());
                        finish();
                    }
                });
            }

        }
    }


    /**
     * 停止前台服务
     */
    public void stopForgroundService() {
        // Stops the service only while live, while it is running, and while the camera has not
        // been detached.
        if (cameraChannelModel.joined && ForegroundService.serviceIsLive && isRequest) {
            mForegroundService = new Intent(this, ForegroundService.class);
            stopService(mForegroundService);

        }
    }

    /**
     * 前台服务
     */
    Intent mForegroundService;

    public void startForgroundService() {
        // Starting needs a joined channel and an attached camera; if the service already runs,
        // only a toast shows.
        if (cameraChannelModel.joined && isRequest) {
            if (!ForegroundService.serviceIsLive) {
                mForegroundService = new Intent(this, ForegroundService.class);
                mForegroundService.putExtra("Foreground", "This is a foreground service.");
                // From Android 8.0 on, a service started from the background has to be started as
                // a foreground service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0及以上
                    startForegroundService(mForegroundService);
                } else {
                    startService(mForegroundService);
                }


            } else {
                Toast.makeText(this, "前台服务正在运行中...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 开始直播
     */
    public void startLive(View view) {
        // Joins the channel; the result comes back through onLoadSuccess or onLoadFail.
        cameraChannelModel.execute();
    }

    /**
     * 结束退出
     *
     * @param view
     */
    public void closeLive(View view) {
        // While live, the screen stays open after the user confirms; it closes when the channel
        // reports isQuitLive in onLoadSuccess or onLoadFail.
        if (cameraChannelModel.joined) {
            showAlertDialog("提示", "确定要结束直播?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cameraChannelModel.quitLive(true, binding.controlView.getBinding().recordScreenTv.isSelected());
                }
            });
        } else
            finish();
    }

    /**
     * 静音
     *
     * @param view
     */
    public void mute(View view) {
        // Muting has no effect before joining. The selected state drives both the icon and the
        // mute flag, so one tap toggles both.
        if (!cameraChannelModel.joined) {
            return;
        }
        view.setSelected(!view.isSelected());

        ((ImageView) view).setImageResource(view.isSelected() ? R.mipmap.live_broadcast_mute_icon : R.mipmap.live_broadcast_voice_icon);
        cameraChannelModel.mute(view.isSelected());

    }

    /**
     * 跳转详情
     *
     * @param view
     */
    public void taskDetail(View view) {
        if (taskId == -1)
            return;
        // onCreate hides the detail entry, so this opens details only if something later makes it
        // visible.
        if (binding.controlView.getBinding().gotodetailTv.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(this, TaskDetailsActivity.class);
            intent.putExtra("taskId", taskId);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Same confirm-and-quit flow as closeLive; the back key only leaves the screen directly
        // when not live.
        if (cameraChannelModel.joined) {
            showAlertDialog("提示", "确定要结束直播?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cameraChannelModel.quitLive(true, binding.controlView.getBinding().recordScreenTv.isSelected());
                }
            });
        } else {

            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The camera closes and the helper lets go of this screen's view and listeners first, so
        // no more frames are pushed.
        mCameraHelper.release();
        // The engine is torn down after the helper has stopped producing frames.
        cameraChannelModel.destoryEngine();

        binding.controlView.stopLive();
        binding.controlView.stopRecord();
        /**
         * 解除监听、置空监听，防止内存泄漏
         */
        cameraChannelModel.register(null);
        cameraChannelModel = null;

        // Removed here so neither a screen-off nor going to the background can start the service
        // after this screen is gone.
        unregisterReceiver(ScreenBroadcastReceiver);
        ((MainApplication) getApplication()).setLifecycleListener(null);
    }

    @Override
    public String getBaseTitle() {
        return "";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public boolean hideTitle() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back to the foreground stops the service that backgrounding or screen-off
        // started.
        stopForgroundService();//停止前台service
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a people-picker result is handled; an empty or missing uid array sends no
        // invitation.
        if (requestCode == Constant.REQUEST_SELECT_PEOPLE && resultCode == Constant.RESULT_SELECT_PEOPLE) {
            int[] users = data.getIntArrayExtra("uids");  //app 用户code
            if (users == null || users.length == 0) {
                //不可能邀请空
                return;
            }
            // Copies the int array into a list; uids {7, 9} become [7, 9].
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < users.length; i++) {
                list.add(users[i]);
            }

            //邀请直播人员，进行消息推送
            invitationModel.setUids(list);
            invitationModel.execute();

        }
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel baseMvvmModel, Object data, PagingResult... pagingResults) {
        // Results that arrive after the screen is destroyed are dropped.
        if (isDestroyed())
            return;
        if (baseMvvmModel == cameraChannelModel) {
            CameraChannel cameraChannel = (CameraChannel) data;
            //显示频道号
            binding.controlView.setChannelName(cameraChannel.getChannel());

            // The invitation list gets the channel's start time along with the title and executor
            // name known at this point.
            binding.controlView.initInvitation(taskId, liveControlViewModel.title, liveControlViewModel.executeName, cameraChannel.getStartTime());  //设置开启邀请人员列表

            binding.liveStartLlt.setVisibility(View.GONE);
            // Hides the start panel and starts the live display counting from "0".
            binding.controlView.startLive("0");
            //显示远程画面，总是获取第一个
            if (cameraChannel.getJoinUids() != null && cameraChannel.getJoinUids().size() > 0)
                cameraChannelModel.setupRemoteVideo(binding.flRemote, cameraChannel.getJoinUids().get(0));
            // The count is the number of joined uids, or 0 when the list is null; three uids give
            // "3" followed by the watch_count string.
            liveControlViewModel.getWatchCount().set((cameraChannel.getJoinUids() == null ? 0 : cameraChannel.getJoinUids().size()) + getString(R.string.watch_count));

            // A channel result marked as quit ends the session and moves to the summary screen.
            if (cameraChannelModel.getCameraChannel().isQuitLive()) {
                quitLive();   //退出直播
            }
        } else if (baseMvvmModel == invitationModel) {
            ToastUtils.showShortMsg("邀请成功");
        } else if (baseMvvmModel == getTaskDetailModel) {
            // The title and executor name always come from the details; the head image falls back
            // to the intent's "headUrl" when the details have none.
            TaskDetailViewModel taskDetailViewModel = (TaskDetailViewModel) data;
            liveControlViewModel.title = taskDetailViewModel.taskViewModel.title;

            if (TextUtils.isEmpty(taskDetailViewModel.executeHeadImg)) {
                //没获取到，使用intent传值
                if (getIntent().getStringExtra("headUrl") != null) {
                    liveControlViewModel.executeHeadImg = getIntent().getStringExtra("headUrl");
                }
            } else {
                liveControlViewModel.executeHeadImg = taskDetailViewModel.executeHeadImg;
            }
            Log.i(tag, "获取用户头像：" + liveControlViewModel.executeHeadImg);
            liveControlViewModel.executeName = taskDetailViewModel.taskViewModel.executePeople;
            binding.controlView.setDataToView(liveControlViewModel);  //更新数据

        }
    }

    @Override
    public void onLoadFail(BaseMvvmModel baseMvvmModel, String message, PagingResult... pagingResults) {

        // Failures are ignored unless the channel is quitting, and then the screen simply closes
        // without a summary.
        if (baseMvvmModel == cameraChannelModel && cameraChannelModel.getCameraChannel() != null && cameraChannelModel.getCameraChannel().isQuitLive()) {
            finish();
        }
    }

    /**
     * Passes the start time, duration and task id to the summary screen, then closes this one so
     * back does not return to the live.
     */
    public void quitLive() {
        Intent intent = new Intent(this, FinishLiveActivity.class);
        intent.putExtra("startTime", binding.controlView.getLiveStartTime());   //设置开始时间
        intent.putExtra("liveTime", binding.controlView.getLiveTime());  //设置直播时长
        intent.putExtra("taskId", taskId);
        startActivity(intent);

        finish();
    }

    BroadcastReceiver ScreenBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Turning the screen off starts the foreground service, subject to the same joined and
            // attached checks.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                /**
                 * 手动关闭屏幕执行
                 */
                Log.e(TAG, "ACTION_SCREEN_OFF");
                startForgroundService();
            }
        }
    };

}
