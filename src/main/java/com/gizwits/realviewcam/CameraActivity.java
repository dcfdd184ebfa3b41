/*
 * Runs a live capture screen for a USB (UVC) camera. The UVC helper opens the camera when it is
 * attached. Once the camera is connected and the channel name and token have come back from the
 * camera-channel request, the activity joins an RtcEngine channel and pushes preview frames and
 * encoder audio chunks into it. With a task id of "-1" the screen works locally: recording writes
 * encoder output to a file and snapshots are not uploaded. Otherwise recording, snapshots and
 * ending the task go through server requests. Flags set by USB, engine and UI callbacks
 * (isConnect, joined, isUSBCamera, isRequest, isSelectResolution) decide what runs, and
 * isCanControl gates the user controls on them.
 */
package com.gizwits.realviewcam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.usb.UsbDevice;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gizwits.realviewcam.http.HttpException;
import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.openApiRequest.bean.OpenApiResult;
import com.gizwits.realviewcam.http.openApiRequest.camera.OpenApiCameraRequest;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.CameraChannel;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.Recording;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.Snapshot;
import com.gizwits.realviewcam.http.openApiRequest.task.OpenApiTaskRequest;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.jiangdg.usbcamera.UVCCameraHelper;
import com.jiangdg.usbcamera.utils.FileUtils;
import com.king.zxing.util.CodeUtils;
import com.serenegiant.usb.CameraDialog;
import com.serenegiant.usb.USBMonitor;
import com.serenegiant.usb.common.AbstractUVCCameraHandler;
import com.serenegiant.usb.encoder.RecordParams;
import com.serenegiant.usb.widget.CameraViewInterface;

import io.agora.api.component.gles.ProgramTextureOES;
import io.agora.api.component.gles.core.EglCore;
import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtc.video.WatermarkOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides the UI, the class serves as the TextureView and SurfaceTexture listener for a GL texture
 * push path, as the parent that gives CameraDialog its USB monitor, and as the callback that
 * starts and stops the UVC preview with its view's surface.
 */
public class CameraActivity extends AppCompatActivity implements View.OnClickListener, TextureView.SurfaceTextureListener, SurfaceTexture.OnFrameAvailableListener, CameraDialog.CameraDialogParent, CameraViewInterface.Callback {
    private ImageView iv_qr;
    private static final String TAG = CameraActivity.class.getSimpleName();
    private Button btnFinish;
    private TextView tvResolution;
    private TextView tvUid;
    private ImageView btnMute;
    private ImageView btnPicture;
    private FrameLayout fl_remote;
    /**
     * Shown when the screen opens and again on an unexpected disconnect; dismissed as soon as a
     * USB device attaches.
     */
    NoCameraDialog cameraDialog;

    private FrameLayout fl_local, fl_camera;
    private RelativeLayout rlt_lock;
    private RelativeLayout rlt_qr;
    /**
     * Despite the names these change at run time. A successful connect overwrites them with the
     * camera's preview size, and picking a resolution overwrites them too. They feed the encoder
     * configuration and the GL aspect correction.
     */
    private int DEFAULT_CAPTURE_WIDTH = 1280;
    private int DEFAULT_CAPTURE_HEIGHT = 720;

    private RelativeLayout rltScreen;
    private TextView tvRecording;
    private RelativeLayout rltSetting;
    private LinearLayout lltUploading;
    private TextView tvTip;
    /**
     * Set on the first attach; nothing in this class clears it. It gates frame, audio and
     * foreground-service work to the USB camera path.
     */
    private boolean isUSBCamera;
    /**
     * Ensures permission is requested once per attach; a detach clears it so the next attach asks
     * again.
     */
    private boolean isRequest;
    /**
     * Set just before a resolution change so that the disconnect the change causes is swallowed
     * once by onDisConnectDev instead of being handled as an unplug.
     */
    private boolean isSelectResolution;
    private boolean isPreview;
    /**
     * Mirrors the last onConnectDev result and is cleared on a real disconnect; isCanControl and
     * the settings button require it.
     */
    private boolean isConnect;
    /**
     * Volatile because RtcEngine callbacks write it while camera preview and encoder callbacks
     * read it. True means frames and audio may be pushed.
     */
    private volatile boolean joined = false;

    private EGLSurface mDrawSurface;
    private EGLSurface mDummySurface;
    private EglCore mEglCore;
    /**
     * Checked at the top of onFrameAvailable so that no draw is attempted after the texture's GL
     * resources are released.
     */
    private boolean mTextureDestroyed;

    private int mSurfaceWidth;
    private int mSurfaceHeight;

    private ProgramTextureOES mProgram;
    private int mPreviewTexture;
    /**
     * 4x4 texture transform filled by getTransformMatrix on each GL frame, and also attached to
     * the NV21 frames pushed from the USB preview.
     */
    private float[] mTransform = new float[16];
    /**
     * Aspect-correcting scale used when drawing the texture; it is built once on the first frame,
     * after which mMVPMatrixInit stays true.
     */
    private float[] mMVPMatrix = new float[16];
    private boolean mMVPMatrixInit = false;
    private UVCCameraHelper mCameraHelper;
    private CameraViewInterface mUVCCameraView;
    private AlertDialog mDialog;

    private int mFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private Camera mCamera;
    private boolean mPreviewing = false;
    private SurfaceTexture mPreviewSurfaceTexture;
    private RtcEngine engine;
    private String liveToken;
    private String channelId;
    private String sid;
    public View mTextureView;
    private int myUid;
    String id;
    OpenApiCameraRequest openApiCameraRequest = new OpenApiCameraRequest();
    OpenApiTaskRequest openApiTaskRequest = new OpenApiTaskRequest();
    protected Handler handler;
    /**
     * Holds the order used in onCreate; index i pairs with the i-th tag set there, and that tag is
     * the model key for that control.
     */
    List<SeekBar> seekBarList = new ArrayList<>();
    /**
     * Forwards only user drags to the camera, keyed by the seek bar's Integer tag. Progress set
     * from code is ignored here; initSetting and resetSetting also detach this listener while they
     * set values.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Unboxing the tag requires every bar in seekBarList to have an Integer tag, so the
            // tags set in onCreate must cover the whole list.
            int key = (int) seekBar.getTag();
            if (mCameraHelper != null && fromUser) {
                mCameraHelper.setModelValue(key, progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {


        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        iv_qr = findViewById(R.id.qr_iv);
        tvUid = findViewById(R.id.uid_tv);
        tvResolution = findViewById(R.id.resolution_tv);
        cameraDialog = new NoCameraDialog(CameraActivity.this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The intent must carry this extra, because isLocalRecord calls equals on it; "-1" selects
        // local mode and any other value is a server task id.
        id = getIntent().getStringExtra("id");
        fl_local = findViewById(R.id.fl_local);
        fl_remote = findViewById(R.id.fl_remote);
        fl_camera = findViewById(R.id.fl_camera);
        rlt_lock = findViewById(R.id.lock_rlt);

        fl_camera.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTextureView.getLayoutParams();
                params.height = fl_camera.getHeight();
                params.width = fl_camera.getWidth();
                mTextureView.setLayoutParams(params);
            }
        });
        tvTip = findViewById(R.id.tip_tv);
        btnMute = findViewById(R.id.mute_btn);
        btnPicture = findViewById(R.id.picture_btn);
        btnFinish = findViewById(R.id.finish_btn);
        rltScreen = findViewById(R.id.screen_rlt);
        rltSetting = findViewById(R.id.setting_rlt);
        tvRecording = findViewById(R.id.recording_tv);
        mTextureView = findViewById(R.id.camera_view);
        lltUploading = findViewById(R.id.upload_llt);
        // The camera_view element in the layout must implement CameraViewInterface; its surface
        // callbacks start and stop the preview.
        mUVCCameraView = (CameraViewInterface) mTextureView;
        mUVCCameraView.setCallback(this);
        // Main-looper handler used to move engine callbacks, toasts and engine teardown onto the
        // UI thread.
        handler = new Handler(Looper.getMainLooper());
        mCameraHelper = UVCCameraHelper.getInstance();
        mCameraHelper.setDefaultFrameFormat(UVCCameraHelper.FRAME_FORMAT_MJPEG);
        /**
         * 注册插入与断开连接的监听回调
         */
        mCameraHelper.initUSBMonitor(this, mUVCCameraView, listener);
        // If creation throws, the exception is only logged and engine remains null.
        try {
            engine = RtcEngine.create(getApplicationContext(), "YOUR_AGORA_APP_ID", iRtcEngineEventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isLocalRecord()) {  //本地录制
            btnMute.setVisibility(View.INVISIBLE);
            findViewById(R.id.back_iv).setVisibility(View.VISIBLE);
            findViewById(R.id.qr_rlt).setVisibility(View.GONE);
        } else { //远程录制
            // The QR image, 600 pixels across, carries the user code and task id so that this task
            // can be identified by scanning it.
            Bitmap bitmap = CodeUtils.createQRCode("gizCollector?userCode=" + BaseRetrofit.userCode + "&&taskId=" + id, 600, null);
            iv_qr.setImageBitmap(bitmap);
            // Only remote mode fetches the channel; joinChannel cannot run until channelId and
            // liveToken arrive.
            getCameraChannel();
        }
        // Pushes every preview frame as NV21 video, but only in remote mode, only for a USB camera
        // and only while joined. Other frames are dropped.
        mCameraHelper.setOnPreviewFrameListener(new AbstractUVCCameraHandler.OnPreViewResultListener() {
            @Override
            public void onPreviewResult(byte[] data) {
                if (isLocalRecord()) return;
                if (!isUSBCamera) return;
                if (joined) {
                    Log.e(TAG, " " + data.length + " isUSBCamera:" + isUSBCamera + " joined:" + joined);
                    AgoraVideoFrame videoFrame = new AgoraVideoFrame();
                    videoFrame.format = AgoraVideoFrame.FORMAT_NV21;
                    videoFrame.transform = mTransform;
                    // For NV21 the stride is the row width in bytes of the luma plane. A 1280x720
                    // preview therefore gives stride 1280, and a buffer of 1280*720*3/2 =
                    // 1,382,400 bytes.
                    videoFrame.stride = mCameraHelper.getPreviewWidth();
                    videoFrame.height = mCameraHelper.getPreviewHeight();
                    videoFrame.buf = data;
                    // Wall-clock milliseconds; this timestamp and the one on the audio chunks come
                    // from the same clock.
                    videoFrame.timeStamp = System.currentTimeMillis();
                    engine.pushExternalVideoFrame(videoFrame);
                }
            }
        });
        //开始拍摄
        rltScreen.setOnClickListener(new View.OnClickListener() {
            // The selected state of rltScreen records whether recording is wanted. Remote failures
            // in startRecord and stopRecord flip it back.
            @Override
            public void onClick(View view) {
                // Starts the encoder feed whose type-0 chunks onEncodeResultListener pushes as
                // channel audio. This call runs before the isCanControl gate below, so it runs
                // even when the tap is then refused.
                mCameraHelper.startPusher(onEncodeResultListener);
                if (!isCanControl()) return;
                rltScreen.setSelected(!rltScreen.isSelected());
                if (rltScreen.isSelected()) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
        btnPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCanControl()) return;
                screenCatch();
            }
        });
        //重置设置参数
        findViewById(R.id.reset_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetSetting();
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isVideoRecording returns true it has taken over with its own dialog, whose
                // button calls finishTask; otherwise a confirmation dialog is built below.
                if (isVideoRecording(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finishTask();
                    }
                })) return;
                AlertDialog.Builder builder = new AlertDialog.Builder(CameraActivity.this);
                builder.setTitle("提示");
                builder.setMessage("是否确定要结束任务?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishTask();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();

            }
        });
        // Selected means muted. The icon swaps, and muting stops only the local audio stream sent
        // to the channel.
        btnMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCanControl()) return;
                btnMute.setSelected(!btnMute.isSelected());
                btnMute.setBackgroundResource(btnMute.isSelected() ? android.R.drawable.stat_notify_call_mute : android.R.drawable.ic_btn_speak_now);
                engine.muteLocalAudioStream(btnMute.isSelected());
            }
        });
        tvResolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResolutionListDialog();
            }
        });
        findViewById(R.id.pause_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard pattern as the finish button, except that confirming only closes the
                // screen and does not end the server task.
                if (isVideoRecording(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })) {
                    return;
                }
                finish();
            }
        });
        findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rltSetting.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.setting_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings panel is useless without a camera, since its bars read and write
                // camera model values.
                if (!isConnect) return;
                rltSetting.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.lock_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlt_lock.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.unlock_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double tap to unlock: a tap counts only if it comes within 500 ms of the last
                // recorded tap. For example, a tap at t=1000 records the time and shows the hint;
                // a tap at t=1400 (gap 400) hides the overlay. A tap at t=1600 instead (gap 600)
                // shows the hint again and records 1600.
                long now = System.currentTimeMillis();
                if ((now - unlockTime) < 500) {
                    rlt_lock.setVisibility(View.GONE);
                    Log.d("btn listener:", "btn is doubleClicked!");
                } else {
                    showShortMsg("双击解锁键解锁");
                    unlockTime = now;
                }
            }
        });
        // An empty listener still makes the lock overlay clickable, so taps on it stop there
        // instead of reaching the controls below.
        rlt_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ((MainApplication) getApplication()).setLifecycleListener(new MainApplication.LifecycleListener() {
            @Override
            public void background() {
                startForgroundService();
            }

            @Override
            public void Forground() {
            }
        });
        tvUid.setText("CID:" + BaseRetrofit.userCode);
        // Shown until a USB camera attaches; onAttachDev dismisses it.
        cameraDialog.show();
        //美颜等参数设置
        seekBarList.add(findViewById(R.id.sb_brightness));
        seekBarList.add(findViewById(R.id.sb_contrast));
        seekBarList.add(findViewById(R.id.sb_hue));
        seekBarList.add(findViewById(R.id.sb_saturation));
        seekBarList.add(findViewById(R.id.sb_gamma));
        seekBarList.add(findViewById(R.id.sb_whitebalance));
        seekBarList.add(findViewById(R.id.sb_backlightcompensation));
        seekBarList.add(findViewById(R.id.sb_gain));
        seekBarList.add(findViewById(R.id.sb_powerline));
        // UVC processing-unit control ids used as model keys
        seekBarList.get(0).setTag(-2147483647);
        seekBarList.get(1).setTag(-2147483646);
        seekBarList.get(2).setTag(-2147483644);
        seekBarList.get(3).setTag(-2147483640);
        seekBarList.get(4).setTag(-2147483616);
        seekBarList.get(5).setTag(-2147483520);
        seekBarList.get(6).setTag(-2147483392);
        seekBarList.get(7).setTag(-2147483136);
        seekBarList.get(8).setTag(-2147482624);
        // Keeps the display on while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only SCREEN_OFF causes work (starting the foreground service); the other actions are
        // only logged. This registration is paired with unregisterReceiver in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(ScreenBroadcastReceiver, filter);
    }

    /**
     * Runs 1 s after a successful connect and loads each bar from the camera's current model
     * value. The listener is detached while progress is set, so reading the value never writes it
     * back.
     */
    private void initSetting() {
        if (mCameraHelper == null) return;
        for (int i = 0; i < seekBarList.size(); i++) {
            seekBarList.get(i).setOnSeekBarChangeListener(null);
            int key = (int) seekBarList.get(i).getTag();
            seekBarList.get(i).setProgress(mCameraHelper.getModelValue(key));
            seekBarList.get(i).setOnSeekBarChangeListener(onSeekBarChangeListener);
        }

    }

    /**
     * resetModelValue returns the value after the reset, and that value becomes each bar's
     * progress. The listener is detached for the same reason as in initSetting.
     */
    private void resetSetting() {
        if (mCameraHelper == null) return;
        for (int i = 0; i < seekBarList.size(); i++) {
            seekBarList.get(i).setOnSeekBarChangeListener(null);
            int key = (int) seekBarList.get(i).getTag();
            seekBarList.get(i).setProgress(mCameraHelper.resetModelValue(key));
            seekBarList.get(i).setOnSeekBarChangeListener(onSeekBarChangeListener);
        }

    }

    /**
     * Engine callbacks; any view work here is posted to the main-looper handler.
     */
    private final IRtcEngineEventHandler iRtcEngineEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onWarning(int warn) {
            Log.w(TAG, String.format("onWarning code %d message %s", warn, RtcEngine.getErrorDescription(warn)));
        }

        @Override
        public void onError(int err) {
            Log.e(TAG, String.format("onError code %d message %s", err, RtcEngine.getErrorDescription(err)));
        }

        // Clearing joined stops the NV21, texture and audio pushes and disables the controls in
        // remote mode.
        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            joined = false;
            Log.i(TAG, String.format("local user %d leaveChannel!", myUid));
        }

        // Setting joined here is what lets the preview and encoder callbacks start pushing media;
        // the uid is kept for the leave log.
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.i(TAG, String.format("onJoinChannelSuccess channel %s uid %d", channel, uid));

            myUid = uid;
            joined = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        // Shows only the newest remote user: any earlier renderer view is removed before the new
        // one fills fl_remote and is bound to that uid.
        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            Log.i(TAG, "onUserJoined->" + uid);
            handler.post(() -> {
                SurfaceView mRemoteView = RtcEngine.CreateRendererView(CameraActivity.this);
                mRemoteView.setZOrderMediaOverlay(true);
                if (fl_remote.getChildCount() > 0) {
                    fl_remote.removeAllViews();
                }
                fl_remote.addView(mRemoteView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                engine.setupRemoteVideo(new VideoCanvas(mRemoteView, Constants.RENDER_MODE_HIDDEN, uid));
            });
        }

        // Binding a null view to the uid detaches that user's remote rendering.
        @Override
        public void onUserOffline(final int uid, int reason) {
            Log.i(TAG, String.format("user %d offline! reason:%d", uid, reason));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    engine.setupRemoteVideo(new VideoCanvas(null, Constants.RENDER_MODE_HIDDEN, uid));
                }
            });
        }
    };

    /**
     * True only for the task id "-1", which selects local mode.
     */
    public boolean isLocalRecord() {
        return id.equals("-1");
    }

    @Override
    public void onClick(View v) {

    }

    Vibrator vibrator;
    private long unlockTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, keyCode + " " + event.getAction());
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_NEXT: {
                if (isCanControl()) {
                    vibrator.vibrate(500);
                    screenCatch();
                }
            }
            break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
                if (isCanControl()) {
                    vibrator.vibrate(500);
                    rltScreen.setSelected(!rltScreen.isSelected());
                    if (rltScreen.isSelected()) {
                        startRecord();
                    } else {
                        stopRecord();
                    }
                }
            }
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (isVideoRecording(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        })) {
            return;
        }
        if (rltSetting.getVisibility() == View.VISIBLE) {
            rltSetting.setVisibility(View.GONE);
            return;
        }
        if (rlt_lock.getVisibility() == View.VISIBLE) {

        } else {
            super.onBackPressed();
        }
    }

    public boolean isVideoRecording(DialogInterface.OnClickListener onClickListener) {

        return false;
    }

    /**
     * Checks run in order. An upload or request in progress silently refuses the action. No camera
     * connected shows a hint. In remote mode, not being joined also refuses with a hint; local
     * mode never needs a channel.
     */
    public boolean isCanControl() {
        if (lltUploading.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (!isConnect) {
            showShortMsg("请先连接摄像头");
            return false;
        }
        if (!joined && !isLocalRecord()) {
            showShortMsg("连接频道失败");
            return false;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.i(TAG, "onSurfaceTextureAvailable");
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.i(TAG, "onSurfaceTextureDestroyed");
        // Set first so onFrameAvailable stops drawing before the GL objects below are released;
        // nothing in this class creates them, so they are released only if they exist.
        // Returning true tells TextureView to release the SurfaceTexture itself.
        mTextureDestroyed = true;
        if (null != mCamera && mPreviewing) {
            mCamera.stopPreview();
            mPreviewing = false;
            mCamera.release();
            mCamera = null;
        }
        if (mProgram != null) mProgram.release();
        if (mEglCore != null) {
            mEglCore.releaseSurface(mDummySurface);
            mEglCore.releaseSurface(mDrawSurface);
            mEglCore.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (mTextureDestroyed) {
            return;
        }
        // The EGL context must be current on this thread before updateTexImage and the GL draw
        // calls.
        if (!mEglCore.isCurrent(mDrawSurface)) {
            mEglCore.makeCurrent(mDrawSurface);
        }
        try {
            // Exceptions from updating the texture are logged, and the draw still runs using the
            // previous transform.
            mPreviewSurfaceTexture.updateTexImage();
            mPreviewSurfaceTexture.getTransformMatrix(mTransform);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!mMVPMatrixInit) {
            // The image ratio is height over width, while the view ratio is width over height. For
            // a 1280x720 capture the image ratio is 0.5625. A 1080x1920 view gives 0.5625 too, so
            // x is scaled by 1. A 1920x1080 view gives 1.778, larger than 0.5625, so y is scaled
            // by 1.778/0.5625 ≈ 3.16.
            float imgAspectRatio = DEFAULT_CAPTURE_HEIGHT / (float) DEFAULT_CAPTURE_WIDTH;
            float viewRatio = mSurfaceWidth / (float) mSurfaceHeight;
            float ratio1 = imgAspectRatio / viewRatio;
            float ratio2 = viewRatio / imgAspectRatio;
            Matrix.setIdentityM(mMVPMatrix, 0);

            if (imgAspectRatio >= viewRatio) {
                Matrix.scaleM(mMVPMatrix, 0, ratio1, 1, 1);
            } else {
                Matrix.scaleM(mMVPMatrix, 0, 1, ratio2, 1);
            }
            mMVPMatrixInit = true;
        }
        // The viewport covers the whole draw surface; the matrix alone provides the aspect
        // correction.
        GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
        mProgram.drawFrame(mPreviewTexture, mTransform, mMVPMatrix);
        mEglCore.swapBuffers(mDrawSurface);

        // The stride is given the capture height and the height is given the capture width. A
        // 1280x720 capture is therefore described to the engine as 720 by 1280.
        if (joined) {
            AgoraVideoFrame vf = new AgoraVideoFrame();
            vf.textureID = mPreviewTexture;
            vf.format = AgoraVideoFrame.FORMAT_TEXTURE_OES;
            vf.transform = mTransform;
            vf.stride = DEFAULT_CAPTURE_HEIGHT;
            vf.height = DEFAULT_CAPTURE_WIDTH;
            // Passing the EGL context lets the engine read the texture through the context that
            // owns it.
            vf.eglContext14 = mEglCore.getEGLContext();
            vf.timeStamp = System.currentTimeMillis();
            boolean push = engine.pushExternalVideoFrame(vf);
            Log.e(TAG, "pushExternalVideoFrame:" + push);
        }
    }


    /**
     * Used to report a failed joinChannel, with the engine's description of the error code.
     */
    protected void showAlert(String message) {
        new AlertDialog.Builder(this).setTitle("Tips")
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 弹出分辨率列表
     */
    private void showResolutionListDialog() {
        // Each list entry has the form "WxH". A tap parses it, asks the camera helper to reopen at
        // that size, updates the shown text and reconfigures the encoder to match.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_list, null);
        ListView listView = rootView.findViewById(R.id.listview_dialog);
        //listview设置内容
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResolutionList()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While no camera is open the tap is ignored and the dialog stays open, because it
                // returns before dismiss.
                if (mCameraHelper == null || !mCameraHelper.isCameraOpened()) {
                    return;
                }

                // For example, "1920x1080" splits into ["1920", "1080"], giving width 1920 and
                // height 1080.
                String resolution = (String) parent.getItemAtPosition(position);
                String[] dimensions = resolution.split("x");
                if (dimensions != null && dimensions.length >= 2) {
                    // Set before updateResolution because that call triggers a disconnect;
                    // onDisConnectDev consumes the flag once and skips the unplug handling.
                    isSelectResolution = true;
                    int width = Integer.valueOf(dimensions[0]);
                    int height = Integer.valueOf(dimensions[1]);
                    mCameraHelper.updateResolution(width, height);
                    DEFAULT_CAPTURE_HEIGHT = height;
                    DEFAULT_CAPTURE_WIDTH = width;
                    tvResolution.setText(DEFAULT_CAPTURE_WIDTH + "X" + DEFAULT_CAPTURE_HEIGHT);
                    VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(new VideoEncoderConfiguration.VideoDimensions(DEFAULT_CAPTURE_WIDTH, DEFAULT_CAPTURE_HEIGHT), VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
                    engine.setVideoEncoderConfiguration(configuration);
                }

                mDialog.dismiss();
            }
        });
        builder.setView(rootView);
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * The offered sizes are the fixed pair 1280x720 and 1920x1080, whatever the camera reports.
     */
    private List<String> getResolutionList() {
        mCameraHelper.getSupportedPreviewSizes();
        List<String> resolutions = new ArrayList<>();
        resolutions.add("1280x720");
        resolutions.add("1920x1080");
        return resolutions;
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        if (engine != null) {
            engine.leaveChannel();
        }
        if (rltScreen.isSelected()) {
            stopRecord();
        }
        if (mCameraHelper != null) {
            mCameraHelper.release();
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                RtcEngine.destroy();
            }
        });
        engine = null;
        unregisterReceiver(ScreenBroadcastReceiver);
        // Same condition as stopForgroundService: a service is only started for a joined USB
        // session, so only that case stops it.
        if (isUSBCamera && joined) {
            if (ForegroundService.serviceIsLive) {
                mForegroundService = new Intent(this, ForegroundService.class);
                stopService(mForegroundService);
            }
        }
        if (mCameraHelper != null) {
            mCameraHelper.unregisterUSB();
        }

        super.onDestroy();
    }

    public void getCameraChannel() {
        // On success it stores the channel and token. A server error closes the screen, while a
        // transport exception only shows a toast and leaves the screen open without a channel.
        openApiCameraRequest.getCameraChannel(id, new RequestListener<OpenApiResult<CameraChannel>>() {
            @Override
            public void onComplete(OpenApiResult<CameraChannel> openApiResult) {
                // joinChannel reads channelId and liveToken when the camera connects; until this
                // response arrives they are null, so a camera connected before it joins here.
                channelId = openApiResult.getData().getChannel();
                liveToken = openApiResult.getData().getLiveToken();
                if (isConnect && !joined) joinChannel(channelId, BaseRetrofit.uid, liveToken, null);
            }

            @Override
            public void onException(HttpException e) {
                Toast.makeText(CameraActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(OpenApiResult<CameraChannel> error) {
                Toast.makeText(CameraActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * 更新状态
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mCameraHelper != null) {
            mCameraHelper.registerUSB();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public USBMonitor getUSBMonitor() {
        return mCameraHelper.getUSBMonitor();
    }

    @Override
    public void onDialogResult(boolean canceled) {
        // Only a cancelled dialog produces feedback; a successful choice reports through the
        // device listener.
        if (canceled) {
            showShortMsg("取消操作");
        }
    }

    Intent mForegroundService;
    /**
     * USB lifecycle: attach asks for permission, connect reads the preview size, loads settings
     * and joins, disconnect shows the dialog again and leaves the channel, and detach stops
     * recording and closes the camera.
     */
    private UVCCameraHelper.OnMyDevConnectListener listener = new UVCCameraHelper.OnMyDevConnectListener() {
        @Override
        public void onAttachDev(UsbDevice device) {
            cameraDialog.dismiss();
            // Permission is requested for device index 0 only once per attach, because isRequest
            // stays true until the detach.
            isUSBCamera = true;
            // request open permission
            if (!isRequest) {
                isRequest = true;
                if (mCameraHelper != null) {
                    mCameraHelper.requestPermission(0);
                }
            }
        }

        @Override
        public void onDettachDev(UsbDevice device) {
            // Detaches during finish are ignored, since onDestroy already releases the helper.
            if (isFinishing()) return;
            // close camera
            if (isRequest) {
                isRequest = false;
                // stopRecord touches views, so it is posted to the UI thread; closeCamera is then
                // called directly on the callback thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rltScreen.isSelected()) stopRecord();
                    }
                });

                mCameraHelper.closeCamera();


            }
        }

        @Override
        public void onConnectDev(UsbDevice device, boolean isConnected) {
            // A failed connect usually comes from an unsupported resolution, as the message says;
            // both outcomes set isPreview to match.
            isConnect = isConnected;
            if (!isConnected) {
                showShortMsg("fail to connect,please check resolution params");
                isPreview = false;
            } else {
                isPreview = true;
                showShortMsg("摄像头连接成功");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The preview size chosen by the camera replaces the capture size, so the
                        // encoder configuration at join time matches the real frames.
                        DEFAULT_CAPTURE_HEIGHT = mCameraHelper.getPreviewHeight();
                        DEFAULT_CAPTURE_WIDTH = mCameraHelper.getPreviewWidth();
                        tvResolution.setText(DEFAULT_CAPTURE_WIDTH + "X" + DEFAULT_CAPTURE_HEIGHT);
                        // initialize seekbar once UVCCamera has finished initializing
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initSetting();
                            }
                        }, 1000);
                        // A join happens on a successful connect once the channel has arrived, unless
                        // still joined (a resolution change reconnects without leaving).
                        if (channelId != null && !joined) joinChannel(channelId, BaseRetrofit.uid, liveToken, device);
                    }
                });
            }
        }

        @Override
        public void onDisConnectDev(UsbDevice device) {

            // Swallows the single disconnect caused by a resolution change and leaves joined, the
            // dialog and isConnect untouched.
            if (isSelectResolution) {
                isSelectResolution = false;
                return;
            }
            if (isFinishing()) return;

            // A real unplug shows the no-camera dialog again, leaves the channel and hides the
            // settings panel.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!cameraDialog.isShowing()) cameraDialog.show();
                    if (engine != null) {
                        engine.leaveChannel();
                    }

                    rltSetting.setVisibility(View.GONE);
                }
            });
            // Runs while joined may still be true, because the leave callback that clears it
            // arrives later; that is what lets the service stop here.
            stopForgroundService();
            isConnect = false;
        }
    };

    AbstractUVCCameraHandler.OnEncodeResultListener onEncodeResultListener = new AbstractUVCCameraHandler.OnEncodeResultListener() {
        // Only chunks of type 0 from the USB camera are pushed, and only while joined; other chunk
        // types are ignored in this listener.
        @Override
        public void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type) {
            if (!isUSBCamera) return;
            if (joined && type == 0) {
                // Only audio chunks (type 0) are pushed here; video is pushed from the preview
                // listener.
                int rcode = engine.pushExternalAudioFrame(data, System.currentTimeMillis());
                Log.e(TAG, " " + data.length + " isUSBCamera:" + isUSBCamera + " joined:" + joined + " push:" + rcode);
            }
        }

        @Override
        public void onRecordResult(String videoPath) {
            if (TextUtils.isEmpty(videoPath)) {
                return;
            }

        }
    };

    BroadcastReceiver ScreenBroadcastReceiver = new BroadcastReceiver() {
        // Turning the screen off starts the foreground service so that a joined USB session keeps
        // going; the other actions only log.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Log.e(TAG, "ACTION_SCREEN_OFF");
                startForgroundService();
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                Log.e(TAG, "ACTION_SCREEN_ON");
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                Log.e(TAG, "ACTION_USER_PRESENT");
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        stopForgroundService();
    }

    public void stopForgroundService() {
        // Only a joined USB session can have started the service. ForegroundService.serviceIsLive
        // avoids stopping a service that is not running.
        if (isUSBCamera && joined) {
            if (ForegroundService.serviceIsLive) {
                mForegroundService = new Intent(this, ForegroundService.class);
                stopService(mForegroundService);
            }
        }
    }

    public void startForgroundService() {
        // Android O and later require startForegroundService for a service started from the
        // background. If the service is already running, a toast is shown instead of starting it
        // twice.
        if (isUSBCamera && joined) {
            if (!ForegroundService.serviceIsLive) {
                mForegroundService = new Intent(this, ForegroundService.class);
                mForegroundService.putExtra("Foreground", "This is a foreground service.");
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
     * Posts the toast to the main looper, so it can be called from any thread.
     */
    protected final void showLongToast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns at once in local mode. Otherwise it configures the engine as a live broadcaster with
     * external video and audio sources, sets the encoder to the current capture size at 30 fps,
     * adds a watermark and joins with the token and uid.
     */
    private void joinChannel(String channelId, int myUid, String token, UsbDevice usbDevice) {
        if (isLocalRecord()) {
            return;
        }
        // Every call adds another TextureView to fl_local and registers this activity as its
        // surface listener.
        TextureView textureView = new TextureView(CameraActivity.this);
        textureView.setSurfaceTextureListener(this);
        fl_local.addView(textureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        engine.setDefaultAudioRoutetoSpeakerphone(true);
        engine.setEnableSpeakerphone(true);
        // Profile and role are set before joining, since the engine applies them to the join.
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        engine.enableVideo();
        engine.setParameters("{\"che.video.mobile_1080p\":true}");
        engine.enableAudio();
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(new VideoEncoderConfiguration.VideoDimensions(DEFAULT_CAPTURE_WIDTH, DEFAULT_CAPTURE_HEIGHT), VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        engine.setVideoEncoderConfiguration(configuration);
        // The arguments enable an external source, with texture input, in push mode: frames reach
        // the engine only through pushExternalVideoFrame.
        engine.setExternalVideoSource(true, true, true);
        // Audio comes from the encoder feed (onEncodeResultListener), so it is an external source too.
        engine.setExternalAudioSource(true, 44100, 1);
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.autoSubscribeAudio = true;
        options.autoSubscribeVideo = true;

        WatermarkOptions watermarkOptions = new WatermarkOptions();

        watermarkOptions.positionInLandscapeMode = new WatermarkOptions.Rectangle(100, 100, 100, 100);

        engine.addVideoWatermark("/assets/ic_launcher.png", watermarkOptions);
        // A zero result means the join request was accepted; success itself arrives later in
        // onJoinChannelSuccess, which sets joined.
        int res = engine.joinChannel(token, channelId, "Extra Optional Data", myUid);
        if (res != 0) {
            // Failures come back as negative codes, so the absolute value is used to look up the
            // description.
            showAlert(RtcEngine.getErrorDescription(Math.abs(res)));
        }
    }

    @Override
    public void onSurfaceCreated(CameraViewInterface view, Surface surface) {
        Log.e(TAG, "onSurfaceCreated");
        if (!isPreview && mCameraHelper.isCameraOpened()) {
            mCameraHelper.startPreview();
            isPreview = true;
        }
    }

    @Override
    public void onSurfaceChanged(CameraViewInterface view, Surface surface, int width, int height) {
        Log.e(TAG, "onSurfaceChanged");
    }

    @Override
    public void onSurfaceDestroy(CameraViewInterface view, Surface surface) {
        Log.e(TAG, "onSurfaceDestroy");
        if (isPreview && mCameraHelper.isCameraOpened()) {
            mCameraHelper.stopPreview();
            isPreview = false;
        }
    }

    private void showShortMsg(String msg) {

        Toast.makeText(CameraActivity.this, msg, Toast.LENGTH_SHORT).show();

    }

    public void startRecord() {
        // Local mode updates the UI at once and records to a file under ROOT_PATH named by the
        // current time. The record duration is 0, and only encoder chunks of type 1 are written
        // through FileUtils.
        if (isLocalRecord()) {
            findViewById(R.id.screen_play_iv).setVisibility(View.GONE);
            findViewById(R.id.screen_stop_iv).setVisibility(View.VISIBLE);
            rltScreen.setEnabled(true);
            tvRecording.setVisibility(View.VISIBLE);
            lltUploading.setVisibility(View.GONE);
            String videoPath = UVCCameraHelper.ROOT_PATH + "/GizUsbcamera/" + BaseRetrofit.userCode + "/files/" + System.currentTimeMillis();
            RecordParams params = new RecordParams();
            params.setRecordPath(videoPath);
            params.setRecordDuration(0);
            params.setSupportOverlay(true);
            mCameraHelper.startPusher(params, new AbstractUVCCameraHandler.OnEncodeResultListener() {
                @Override
                public void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type) {
                    if (type == 1) {
                        FileUtils.putFileStream(data, offset, length);
                    }
                }

                @Override
                public void onRecordResult(String videoPath) {
                    if (TextUtils.isEmpty(videoPath)) {
                        return;
                    }
                }
            });
        } else {
            // Remote mode disables the button and shows the overlay, which also blocks every
            // control through isCanControl until the server replies.
            rltScreen.setEnabled(false);
            lltUploading.setVisibility(View.VISIBLE);
            tvTip.setText("开启录制中");
            openApiCameraRequest.startRecord(channelId, new RequestListener<OpenApiResult<Recording>>() {
                @Override
                public void onComplete(OpenApiResult<Recording> openApiResult) {
                    findViewById(R.id.screen_play_iv).setVisibility(View.GONE);
                    findViewById(R.id.screen_stop_iv).setVisibility(View.VISIBLE);
                    rltScreen.setEnabled(true);
                    tvRecording.setVisibility(View.VISIBLE);
                    lltUploading.setVisibility(View.GONE);
                }

                @Override
                public void onException(HttpException e) {
                    rltScreen.setEnabled(true);
                    // On failure the selection flips back, so rltScreen again shows "not
                    // recording" and the next tap retries the start.
                    rltScreen.setSelected(!rltScreen.isSelected());
                    showShortMsg("开启失败:" + e.getMessage());
                    tvRecording.setVisibility(View.GONE);
                    lltUploading.setVisibility(View.GONE);
                }

                @Override
                public void onError(OpenApiResult<Recording> error) {
                    rltScreen.setEnabled(true);
                    rltScreen.setSelected(!rltScreen.isSelected());
                    showShortMsg("开启失败:" + error.getMessage());
                    tvRecording.setVisibility(View.GONE);
                    lltUploading.setVisibility(View.GONE);
                }
            });
        }
    }

    public void stopRecord() {
        // In local mode the file stream is released first and then the encoder is stopped; the UI
        // switches back to the play icon at once.
        if (isLocalRecord()) {
            rltScreen.setSelected(false);
            findViewById(R.id.screen_play_iv).setVisibility(View.VISIBLE);
            findViewById(R.id.screen_stop_iv).setVisibility(View.GONE);
            rltScreen.setEnabled(true);
            tvRecording.setVisibility(View.GONE);
            lltUploading.setVisibility(View.GONE);
            FileUtils.releaseFile();
            mCameraHelper.stopPusher();
        } else {
            rltScreen.setEnabled(false);
            lltUploading.setVisibility(View.VISIBLE);
            tvTip.setText("停止录制中");
            openApiCameraRequest.stopRecord(channelId, new RequestListener<OpenApiResult<Recording>>() {
                @Override
                public void onComplete(OpenApiResult<Recording> openApiResult) {
                    findViewById(R.id.screen_play_iv).setVisibility(View.VISIBLE);
                    findViewById(R.id.screen_stop_iv).setVisibility(View.GONE);
                    rltScreen.setEnabled(true);
                    tvRecording.setVisibility(View.GONE);
                    lltUploading.setVisibility(View.GONE);
                }

                @Override
                public void onException(HttpException e) {
                    rltScreen.setEnabled(true);
                    // If stopping fails the server is still recording, so the selection flips back
                    // to selected and the recording label stays visible.
                    rltScreen.setSelected(!rltScreen.isSelected());
                    showShortMsg("停止失败:" + e.getMessage());
                    tvRecording.setVisibility(View.VISIBLE);
                    lltUploading.setVisibility(View.GONE);
                }

                @Override
                public void onError(OpenApiResult<Recording> error) {
                    rltScreen.setEnabled(true);
                    showShortMsg("停止失败:" + error.getMessage());
                    rltScreen.setSelected(!rltScreen.isSelected());
                    tvRecording.setVisibility(View.VISIBLE);
                    lltUploading.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The overlay stays visible while the task ends, which blocks every control through
     * isCanControl. The server ends the task and its live; then the screen closes. Local mode has
     * no server task.
     */
    public void finishTask() {
        btnFinish.setEnabled(false);
        lltUploading.setVisibility(View.VISIBLE);
        tvTip.setText("任务结束中");
        if (isLocalRecord()) {
            finish();
            return;
        }
        openApiTaskRequest.finishTask(id, null, new RequestListener<OpenApiResult<String>>() {
            @Override
            public void onComplete(OpenApiResult<String> result) {
                finish();
            }

            @Override
            public void onError(OpenApiResult<String> error) {
                finishFailed(error.getMessage());
            }

            @Override
            public void onException(HttpException e) {
                finishFailed(e.getMessage());
            }
        });
    }

    /**
     * Undoes the overlay and re-enables the finish button, so ending the task can be retried after
     * the message.
     */
    private void finishFailed(String msg) {
        lltUploading.setVisibility(View.GONE);
        btnFinish.setEnabled(true);
        showShortMsg(msg);
    }

    public void uploadPicture(String path) {
        // Local mode has nothing to upload. In remote mode the overlay blocks the controls until
        // the upload answers.
        if (isLocalRecord()) return;
        btnPicture.setEnabled(false);
        tvTip.setText("截图上传中");
        lltUploading.setVisibility(View.VISIBLE);
        File file = new File(path);
        openApiCameraRequest.uploadPicture(file, new RequestListener<OpenApiResult<Snapshot>>() {
            @Override
            public void onComplete(OpenApiResult<Snapshot> openApiResult) {
                btnPicture.setEnabled(true);
                // On success the returned source URL is attached to the task as a "PICTURE"
                // remark; failures only re-enable the button, without a message.
                remark(openApiResult.getData().getSourceUrl(), "PICTURE");
                lltUploading.setVisibility(View.GONE);
            }

            @Override
            public void onException(HttpException e) {
                btnPicture.setEnabled(true);
                lltUploading.setVisibility(View.GONE);
            }

            @Override
            public void onError(OpenApiResult<Snapshot> error) {
                btnPicture.setEnabled(true);
                lltUploading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Attaches a URL of the given type to the current task; every outcome of the request is
     * ignored.
     */
    public void remark(String url, String type) {
        openApiTaskRequest.remark(id, url, type, new RequestListener<OpenApiResult<String>>() {
            @Override
            public void onComplete(OpenApiResult<String> f) {

            }

            @Override
            public void onError(OpenApiResult<String> error) {

            }

            @Override
            public void onException(HttpException e) {

            }
        });
    }

    public void screenCatch() {
        // The file name is the current time in milliseconds with a .jpg suffix, in the same folder
        // used for local recordings.
        String picPath = UVCCameraHelper.ROOT_PATH + "/GizUsbcamera/" + BaseRetrofit.userCode + "/files/" + System.currentTimeMillis() + ".jpg";
        mCameraHelper.capturePicture(picPath, new AbstractUVCCameraHandler.OnCaptureListener() {
            @Override
            public void onCaptureResult(String path) {
                // An empty path means the capture produced no file, and nothing further happens.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // The capture callback may arrive off the UI thread, so the toast or upload is
                // moved to the UI thread first.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isLocalRecord()) {
                            showShortMsg("截图成功");
                        } else {
                            uploadPicture(path);
                        }

                    }
                });
            }
        });

    }

}
