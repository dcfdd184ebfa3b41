/*
 * Joins a live-broadcast RTC channel for a task and reports the channel's state to this model's
 * listener. load either reuses a CameraChannel set through setCameraChannel or fetches one over
 * HTTP, then joinChannel configures the engine as a broadcaster fed by an external video source
 * and joins. Engine callbacks keep the channel's joined-uid list current and post
 * notifyResultToListener to the main looper through handler. screen arms a one-shot capture of the
 * next rendered remote frame, turned into a Bitmap through RenderScript when it is YUV420.
 * quitLive optionally stops recording before quitting the live on the server, and destoryEngine
 * leaves the channel and destroys the engine.
 */
package com.gizwits.realviewcam.ui.live.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.utils.DialogUtils;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.CameraChannel;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;
import com.google.gson.JsonObject;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.IVideoFrameObserver;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtc.video.WatermarkOptions;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.nio.Buffer;
import java.util.ArrayList;

public class CameraChannelModel extends BaseMvvmModel<CameraChannel> {
    private static final String TAG = CameraChannelModel.class.getSimpleName();
    /**
     * A value of -1 is replaced in load by the task id returned with the fetched channel.
     */
    int taskId;
    /**
     * Living record id, filled only on the network path of load; stays 0 when a channel was set
     * directly.
     */
    int id;
    CameraChannel cameraChannel;  // 频道信息
    private String title;
    private String content;
    private Context context;
    private boolean isCreateTask;
    /**
     * Main-looper handler created in initEngine; engine callbacks post through it so listener
     * notifications, and the engine's destroy, run on the main thread.
     */
    protected Handler handler;
    /**
     * Uid the engine reported in onJoinChannelSuccess.
     */
    public int myUid;
    private RtcEngine engine;
    public boolean isWatchLive;
    /**
     * Capture size passed to the video encoder configuration in joinChannel.
     */
    private int DEFAULT_CAPTURE_WIDTH = 1280;
    private int DEFAULT_CAPTURE_HEIGHT = 720;
    /**
     * RenderScript state, created on the first convertYUVtoRGB call and reused for later frames.
     */
    private RenderScript rs;
    private ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;// yuv 转 rgb 的 intrinsic.
    private Type.Builder yuvType;
    private Type.Builder rgbaType;
    private Allocation in;
    private Allocation out;
    /**
     * True from join success until leave or destoryEngine; mute does nothing while it is false.
     */
    public volatile boolean joined = false;
    /**
     * Guards setupRemoteVideo so only one render view is attached; cleared by a null container or
     * destoryEngine.
     */
    public volatile boolean isSetupView = false;
    private final IRtcEngineEventHandler iRtcEngineEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onWarning(final int warn) {
            Log.w(TAG, String.format("onWarning code %d message %s", warn, RtcEngine.getErrorDescription(warn)));
            // A channel lookup timeout only shows the reconnect toast; nothing else is reset.
            if (warn == WarnCode.WARN_LOOKUP_CHANNEL_TIMEOUT) {
                ToastUtils.showShortMsg("连接中断，正在尝试重连...");
            }
        }

        @Override
        public void onError(final int err) {
            Log.e(TAG, String.format("onError code %d message %s", err, RtcEngine.getErrorDescription(err)));
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            joined = false;
            Log.i(TAG, String.format("local user %d leaveChannel!", myUid));
        }

        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            Log.i(TAG, String.format("onJoinChannelSuccess channel %s uid %d", channel, uid));
            myUid = uid;
            joined = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e(tag, (cameraChannel==null)+"");
                    // Notifies with the same CameraChannel that was used to join, whose joinUids
                    // list was just reset to empty.
                    notifyResultToListener(cameraChannel);
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            Log.i(TAG, "onUserJoined->" + uid);
            // Remote uids are appended in join order; the list was replaced with a new empty one
            // before this join, so it only holds users seen since then.
            cameraChannel.getJoinUids().add(uid);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyResultToListener(cameraChannel);
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
            Log.i(TAG, String.format("user %d offline! reason:%d", uid, reason));
            // Only the first entry equal to uid is removed, and a uid not in the list leaves it
            // unchanged, but the listener is still notified.
            for (int i = 0; i < cameraChannel.getJoinUids().size(); i++) {
                if (cameraChannel.getJoinUids().get(i) == uid) {
                    cameraChannel.getJoinUids().remove(i);
                    break;
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, String.format("user %d offline! reason:%d", uid, reason));
                    notifyResultToListener(cameraChannel);
                }
            });
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            Log.w(tag, "网络连接发生变化：" + state);
            // 4: reconnecting
            if (state == 4) {
                ToastUtils.showShortMsg("连接中断，正在尝试重连...");
            }
            // 5: connection failed
            if (state == 5) {
                // A failed connection is reported through loadFail instead of a toast.
                loadFail("网络连接失败");
            }
        }
    };


    /**
     * The engine is created here, so it exists before load or any other call needs it.
     */
    public CameraChannelModel(Context context, int taskId) {
        super(true, false);
        this.taskId = taskId;
        this.context = context;
        initEngine();
    }

    /** 是否创建任务 */
    public void setCreateTask(boolean createTask) {
        isCreateTask = createTask;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getId() {
        return id;
    }

    public CameraChannel getCameraChannel() {
        return cameraChannel;
    }


    public void setCameraChannel(CameraChannel cameraChannel) {
        this.cameraChannel = cameraChannel;
    }

    /**
     * The handler is created first so engine callbacks can post to it; if RtcEngine.create throws,
     * the trace is printed and engine stays null.
     */
    public void initEngine() {
        handler = new Handler(Looper.getMainLooper());
        try {
            engine = RtcEngine.create(context.getApplicationContext(), BaseRetrofit.appId, iRtcEngineEventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Either path ends in joinChannel; the listener hears of success only from
     * onJoinChannelSuccess, and of failure through loadFail.
     */
    @Override
    public void load() {
        super.load();
        if (cameraChannel != null) {
            // A fresh uid list is set before joining so callbacks start from empty.
            cameraChannel.setJoinUids(new ArrayList<>());
            joinChannel(cameraChannel.getChannel(), cameraChannel.getJoinUserId(), cameraChannel.getLiveToken(), null);
            return;
        }
        Log.i(tag, "开始获取频道信息");
        // The request is chosen at subscription: with isCreateTask a personal HD live is started
        // from title and content, otherwise the channel of taskId is fetched.
        Observable.just(isCreateTask)
                .flatMap(new Function<Boolean, ObservableSource<JsonObject>>() {  // 是否要创建任务
                    @Override
                    public ObservableSource<JsonObject> apply(Boolean createTask) throws Exception {
                        if (createTask) {
                            // 1.开启个人直播
                            return cameraRepository.startPersonLive(title, content, "HD");
                        } else {
                            // 1.获取频道信息
                            return cameraRepository.getCameraChannel(taskId + "");
                        }
                    }
                })
                .map(new HttpMapper<JsonObject>().mapper(CameraChannel.class))
                .compose(rxud())
                .subscribe(new BaseObserver<CameraChannel>() {
                    @Override
                    public void next(CameraChannel cameraChannel) {
                        Log.i(tag, "获取频道信息成功");
                        CameraChannelModel.this.cameraChannel = cameraChannel;
                        if (taskId == -1) {
                            taskId = CameraChannelModel.this.cameraChannel.getTaskId();
                        }
                        id = CameraChannelModel.this.cameraChannel.getLivingRecordId();
                        CameraChannelModel.this.cameraChannel.setJoinUids(new ArrayList<>());
                        joinChannel(CameraChannelModel.this.cameraChannel.getChannel(), CameraChannelModel.this.cameraChannel.getJoinUserId(), CameraChannelModel.this.cameraChannel.getLiveToken(), null);
                    }
                });
    }

    /**
     * Flags are cleared before leaving, so a late setupRemoteVideo post or mute sees the engine as
     * not joined.
     */
    public void destoryEngine() {
        isSetupView = false;
        joined = false;
        if (engine != null) {
            engine.leaveChannel();
        }
        // The static destroy is posted to the main looper, so it runs after the leaveChannel call
        // above and after work already queued there.
        handler.post(RtcEngine::destroy);
        engine = null;
    }

    /**
     * Pushes a caller-made frame into the external video source enabled in joinChannel and returns
     * the engine's result.
     */
    public boolean enginePushFrame(AgoraVideoFrame frame) {
        return engine.pushExternalVideoFrame(frame);
    }

    /**
     * A null container unbinds the uid's remote view at once; otherwise the view is built on the
     * main looper, and later calls are ignored until isSetupView is cleared, even with another
     * container or uid.
     */
    public void setupRemoteVideo(ViewGroup container, int uid) {
        if (container == null) {
            isSetupView = false;
            engine.setupRemoteVideo(new VideoCanvas(container, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            return;
        }
        handler.post(() -> {
            //重复设置同一个View
            if (isSetupView) {
                return;
            }
            isSetupView = true;
            // Create render view by RtcEngine
            SurfaceView surfaceView = RtcEngine.CreateRendererView(context);
            // Sets the SurfaceView to draw as a media overlay within the window.
            surfaceView.setZOrderMediaOverlay(true);
            // Add to the remote container
            if (container.getChildCount() > 0) {
                // Any earlier view is removed so only the new surface fills the container.
                container.removeAllViews();
            }
            container.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Setup remote video to render
            engine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        });
    }

    /** 结束直播 */
    public void quitLive(boolean showLoading, boolean stopRecord) {
        if (showLoading) {
            DialogUtils.showLoadingDialog();
        }
        cameraChannel.setQuitLive(true);
        Observable.just(stopRecord)
                .flatMap(new Function<Boolean, ObservableSource<JsonObject>>() {  // 是否要先停止录制
                    @Override
                    public ObservableSource<JsonObject> apply(Boolean stopRecord) throws Exception {
                        if (stopRecord) {
                            return cameraRepository.stopRecord(cameraChannel.getChannel());
                        } else {
                            // An empty JsonObject stands in for the skipped stop, so the next
                            // flatMap still gets one item and runs the quit request.
                            return Observable.just(new JsonObject());
                        }
                    }
                })
                .flatMap(new Function<JsonObject, ObservableSource<JsonObject>>() {  // 退出直播
                    @Override
                    public ObservableSource<JsonObject> apply(JsonObject jsonObject) throws Exception {
                        return taskRepository.quitLive(cameraChannel.getChannel());
                    }
                })
                .map(new HttpMapper<JsonObject>().mapper(EmptyBean.class))
                .compose(rxud())
                .subscribe(new BaseObserver<EmptyBean>() {
                    @Override
                    public void next(EmptyBean emptyBean) {
                        notifyResultToListener(cameraChannel);
                    }
                });
    }

    /**
     * Registers a fresh frame observer on each call, then joins only when both channel and token
     * are non-null; otherwise it fails through loadFail without touching the engine further.
     */
    private void joinChannel(String channel, int uid, String dynamicToken, UsbDevice usbDevice) {
        Log.i(tag, "加入频道");
        Log.i(tag, "注册视频流监听");
        engine.registerVideoFrameObserver(new IVideoFrameObserver() {
            @Override
            public boolean onCaptureVideoFrame(VideoFrame videoFrame) {
                return false;
            }

            @Override
            public boolean onRenderVideoFrame(int uid, VideoFrame videoFrame) {
                // The flag is cleared before converting, so one screen call yields at most one
                // conversion.
                if (inScreen) {
                    inScreen = false;
                    Bitmap bitmap = null;
                    Log.i(tag, "数据类型为：" + videoFrame.type);
                    Log.i(tag, videoFrame.toString());
                    if (videoFrame.type == IVideoFrameObserver.FRAME_TYPE_YUV420) {
                        Log.i(tag, "合并三通道数据");
                        int width = videoFrame.width;
                        int height = videoFrame.height;
                        // The three planes are packed into one buffer: Y first, then height/2 rows
                        // of width bytes, each row alternating V and U (NV21). For 1280x720: Y takes
                        // 921600 bytes, the whole array 1382400, and chroma has 360 rows of 640
                        // V/U pairs.
                        int y_len = width * height; //Y的长度
                        byte[] yuv = new byte[y_len * 3 / 2];//数组yuv，存放YUV的信息
                        // Each plane is rewound so reading starts at its first byte.
                        videoFrame.yBuffer.rewind();
                        videoFrame.vBuffer.rewind();
                        videoFrame.uBuffer.rewind();
                        for (int i = 0; i < y_len; i++) {//Y
                            yuv[i] = videoFrame.yBuffer.get();
                        }
                        for (int i = 0; i < height / 2; i++) {//隔行交叉合并UV
                            for (int j = 0; j < width / 2; j++) {
                                // Destination index example for width 1280: row i=1, pair j=2 puts
                                // V at y_len+1284 and U at y_len+1285.
                                yuv[y_len + i * width + 2 * j] = videoFrame.vBuffer.get();
                                yuv[y_len + i * width + 2 * j + 1] = videoFrame.uBuffer.get();
                            }
                        }
                        bitmap = convertYUVtoRGB(yuv, videoFrame.width, videoFrame.height);
                    }
                    if (videoFrame.type == IVideoFrameObserver.FRAME_TYPE_RGBA) {
                        Log.i(tag, "RGBA数据转bitmap");
                        // RGBA frames are copied straight from yBuffer into an ARGB_8888 bitmap of
                        // the frame's size; copyPixelsFromBuffer reads from the buffer's position,
                        // hence the reset to 0.
                        bitmap = Bitmap.createBitmap(videoFrame.width, videoFrame.height, Bitmap.Config.ARGB_8888);
                        videoFrame.yBuffer.rewind();
                        videoFrame.yBuffer.position(0);
                        bitmap.copyPixelsFromBuffer(videoFrame.yBuffer);
                    }
                    // A frame type other than YUV420 or RGBA leaves bitmap null and reports
                    // onFile.
                    if (bitmap != null) {
                        Log.i(tag, "bitmap转换完成");
                        if (onScreenListener != null) {
                            onScreenListener.onSuccess(bitmap);
                        }
                    } else {
                        Log.i(tag, "bitmap转换失败");
                        if (onScreenListener != null) {
                            onScreenListener.onFile();
                        }
                    }
                }
                // Returns false both when a frame is converted and when it is not.
                return false;
            }
        });
        if (channel != null && dynamicToken != null) {
            Log.i(TAG, "joinChannel" + channel + " uid:" + uid);
            engine.setDefaultAudioRoutetoSpeakerphone(true);
            engine.setEnableSpeakerphone(true);
            // Live-broadcasting profile with the broadcaster role, so this client publishes as
            // well as receives.
            engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            engine.enableVideo();
            engine.setParameters("{\"che.video.mobile_1080p\":true}");
            engine.enableAudio();
            // Encodes at 1280x720 and 30 fps with adaptive orientation.
            VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                    new VideoEncoderConfiguration.VideoDimensions(DEFAULT_CAPTURE_WIDTH, DEFAULT_CAPTURE_HEIGHT)
                    , VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);

            engine.setVideoEncoderConfiguration(configuration);
            // Enables the external video source, so the published stream carries frames given to
            // enginePushFrame.
            engine.setExternalVideoSource(true, true, true);
            ChannelMediaOptions options = new ChannelMediaOptions();
            options.autoSubscribeAudio = true;
            options.autoSubscribeVideo = true;
            WatermarkOptions watermarkOptions = new WatermarkOptions();
            watermarkOptions.positionInLandscapeMode = new WatermarkOptions.Rectangle(100, 100, 100, 100);
            // A nonzero result is a negative error code whose absolute value is described, so -2
            // is reported with the description of 2.
            int res = engine.joinChannel(dynamicToken, channel, "Extra Optional Data", uid);
            if (res != 0) {
                Log.i(tag, "joinChannel失败");
                loadFail(RtcEngine.getErrorDescription(Math.abs(res)));
            }
        } else {
            Log.i(tag, "joinChannel失败");
            loadFail("直播信息获取失败，请稍后再试");
        }

    }


    /**
     * Mutes or unmutes the local audio stream only while joined; otherwise the call is ignored.
     */
    public void mute(boolean muted) {
        if (joined) {
            engine.muteLocalAudioStream(muted);
        }
    }

    // Set on the caller's thread and read on the render thread; the listener is set before the
    // flag, so a frame that sees the flag sees that listener.
    private volatile boolean inScreen = false;
    private volatile OnScreenListener onScreenListener;

    /**
     * Each call arms one capture; calling again before a frame arrives replaces the listener.
     */
    public void screen(OnScreenListener onScreenListener) {
        this.onScreenListener = onScreenListener;
        this.inScreen = true;
    }

    /**
     * onSuccess receives a new Bitmap of the frame; onFile is called when the frame could not be
     * converted.
     */
    public interface OnScreenListener {
        void onSuccess(Bitmap bitmap);

        void onFile();
    }


    /**
     * Expects NV21 bytes, as built in onRenderVideoFrame, whose length is width*height*3/2;
     * returns a new ARGB_8888 bitmap of width by height.
     */
    public Bitmap convertYUVtoRGB(byte[] data, int width, int height) {
        Log.i(tag, "YUV数据转bitmap");
        // Context and intrinsic are created once and kept for later frames.
        if (rs == null || yuvToRgbIntrinsic == null) {// 第一次执行
            rs = RenderScript.create(context);
            yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));// yuv 转 rgb 的 intrinsic.
        }

        // The allocations are sized from data.length, width and height on the first call and
        // again whenever the frame size changes; otherwise they are reused.
        if (yuvType == null || out.getType().getX() != width || out.getType().getY() != height) {// 第一次执行
            // The input allocation is a flat byte array of data.length, e.g. 1382400 for 1280x720;
            // the output is a width by height RGBA grid.
            yuvType = new Type.Builder(rs, Element.U8(rs)).setX(data.length);
            in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);
            rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
            out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);
        }
        in.copyFrom(data);
        yuvToRgbIntrinsic.setInput(in);
        // The intrinsic writes the converted pixels into out, which is then copied into a new
        // bitmap on each call.
        yuvToRgbIntrinsic.forEach(out);

        Bitmap bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.copyTo(bmpout);

        return bmpout;
    }


}
