// Stand-in for the Agora RTC engine (io.agora.rtc.RtcEngine): a plain in-process channel service, no network or media.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtc.video.WatermarkOptions;

/**
 * Every engine of this process that joins a channel is kept in one registry, so members of the same
 * channel see each other join and leave, and a frame one member pushes reaches the others' video
 * observers (as RGBA). Event callbacks run on the main looper.
 */
public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final List<RtcEngine> ENGINES = new ArrayList<>();
    private static final Random RANDOM = new Random();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private IVideoFrameObserver observer;
    private boolean destroyed;
    private String channel;
    private int uid;
    private long joinedAt;
    // Settings the app makes; kept as given.
    private boolean externalVideoSource, externalAudioSource, muteLocalAudio, videoEnabled, audioEnabled, speakerphone, defaultSpeakerphone;
    private int channelProfile, clientRole;
    private String parameters;
    private VideoEncoderConfiguration encoderConfiguration;
    private final Map<Integer, VideoCanvas> remoteVideos = new HashMap<>();
    private final Map<String, WatermarkOptions> watermarks = new HashMap<>();

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Each call makes and registers a new engine, while the SDK keeps a single RtcEngine instance
     * per app.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) throw new Exception("RtcEngine: context and appId are required");
        RtcEngine engine = new RtcEngine(handler);
        ENGINES.add(engine);
        return engine;
    }

    /** Releases the engines that are no longer in a channel. */
    public static synchronized void destroy() {
        // Engines still in a channel are left alive here, while the SDK's destroy releases its
        // engine whatever its state.
        for (RtcEngine e : new ArrayList<>(ENGINES)) {
            if (e.channel == null) {
                e.destroyed = true;
                e.observer = null;
                ENGINES.remove(e);
            }
        }
    }

    public static String getErrorDescription(int code) {
        switch (code) {
            case 0: return "no error";
            case 2: return "invalid argument";
            case 7: return "engine not initialized";
            case 17: return "join channel rejected";
            case 104: return "lookup channel timeout";
            default: return "error " + code;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (RtcEngine.class) {
            if (destroyed) return -7;
            if (channelName == null || channelName.isEmpty()) return -2;
            if (channel != null) return -17;
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) CHANNELS.put(channelName, members = new ArrayList<>());
            uid = optionalUid != 0 ? optionalUid : 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
            channel = channelName;
            joinedAt = SystemClock.elapsedRealtime();
            final int me = uid;
            post(() -> handler.onConnectionStateChanged(3, 1));
            post(() -> handler.onJoinChannelSuccess(channelName, me, 0));
            for (RtcEngine other : members) {
                final int them = other.uid;
                post(() -> handler.onUserJoined(them, 0));
                other.post(() -> other.handler.onUserJoined(me, other.elapsed()));
            }
            members.add(this);
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            if (channel == null) return 0;
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) CHANNELS.remove(channel);
            final int me = uid;
            for (RtcEngine other : members) other.post(() -> other.handler.onUserOffline(me, 0));
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = elapsed() / 1000;
            stats.users = members.size() + 1;
            channel = null;
            remoteVideos.clear();
            post(() -> handler.onLeaveChannel(stats));
            post(() -> handler.onConnectionStateChanged(1, 5));
            return 0;
        }
    }

    public int registerVideoFrameObserver(IVideoFrameObserver observer) {
        this.observer = observer;
        return 0;
    }

    /** Accepted once joined with an external source; NV21 frames go to the observers as RGBA. */
    public boolean pushExternalVideoFrame(AgoraVideoFrame frame) {
        List<RtcEngine> others = new ArrayList<>();
        synchronized (RtcEngine.class) {
            if (channel == null || !externalVideoSource || frame == null) return false;
            for (RtcEngine e : CHANNELS.get(channel)) if (e != this && e.observer != null) others.add(e);
        }
        int w = frame.stride, h = frame.height;
        // Frames not in NV21, or with a buffer too short, are reported accepted but reach no
        // observer; the SDK also takes I420, RGBA and texture frames.
        if (frame.format != AgoraVideoFrame.FORMAT_NV21 || frame.buf == null || w <= 0 || h <= 0 || frame.buf.length < w * h * 3 / 2) return true;
        IVideoFrameObserver own = observer;
        if (own == null && others.isEmpty()) return true;
        byte[] rgba = nv21ToRgba(frame.buf, w, h);
        if (own != null) own.onCaptureVideoFrame(rgbaFrame(rgba, w, h, frame.timeStamp));
        for (RtcEngine e : others) {
            IVideoFrameObserver o = e.observer;
            if (o != null) o.onRenderVideoFrame(uid, rgbaFrame(rgba, w, h, frame.timeStamp));
        }
        return true;
    }

    /** Accepted once joined with an external audio source. */
    public int pushExternalAudioFrame(byte[] data, long timestamp) {
        // Audio is dropped once accepted, so no member receives it, unlike the SDK, which sends it
        // to the channel.
        return channel != null && externalAudioSource && data != null ? 0 : -7;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        // The canvas is only stored and nothing is drawn into its view, whereas the SDK renders
        // the remote user's video there.
        if (canvas.view == null) remoteVideos.remove(canvas.uid);
        else remoteVideos.put(canvas.uid, canvas);
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        muteLocalAudio = muted;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean on) {
        defaultSpeakerphone = on;
        return 0;
    }

    public int setEnableSpeakerphone(boolean on) {
        speakerphone = on;
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int setParameters(String parameters) {
        this.parameters = parameters;
        return 0;
    }

    public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
        // useTexture and pushMode are ignored here.
        externalVideoSource = enable;
    }

    public int setExternalAudioSource(boolean enabled, int sampleRate, int channels) {
        // sampleRate and channels are ignored here.
        externalAudioSource = enabled;
        return 0;
    }

    public int addVideoWatermark(String url, WatermarkOptions options) {
        watermarks.put(url, options);
        return 0;
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    private void post(Runnable r) {
        // The SDK calls the handler on a thread of its own, not on the main looper used here.
        if (handler != null) main.post(r);
    }

    private static IVideoFrameObserver.VideoFrame rgbaFrame(byte[] rgba, int w, int h, long ts) {
        IVideoFrameObserver.VideoFrame f = new IVideoFrameObserver.VideoFrame();
        f.type = IVideoFrameObserver.FRAME_TYPE_RGBA;
        f.width = w;
        f.height = h;
        f.yStride = w * 4;
        f.yBuffer = ByteBuffer.wrap(rgba);
        f.uBuffer = ByteBuffer.allocate(0);
        f.vBuffer = ByteBuffer.allocate(0);
        f.renderTimeMs = ts;
        return f;
    }

    private static byte[] nv21ToRgba(byte[] nv21, int w, int h) {
        byte[] out = new byte[w * h * 4];
        for (int y = 0, i = 0; y < h; y++) {
            for (int x = 0; x < w; x++, i += 4) {
                int c = 1192 * Math.max((nv21[y * w + x] & 0xff) - 16, 0);
                int uv = w * h + (y >> 1) * w + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128, u = (nv21[uv + 1] & 0xff) - 128;
                out[i] = clamp((c + 1634 * v) >> 10);
                out[i + 1] = clamp((c - 833 * v - 400 * u) >> 10);
                out[i + 2] = clamp((c + 2066 * u) >> 10);
                out[i + 3] = (byte) 255;
            }
        }
        return out;
    }

    private static byte clamp(int v) {
        return (byte) Math.min(255, Math.max(0, v));
    }
}
