// Stand-in for the Agora RTC SDK's engine event handler (io.agora.rtc.IRtcEngineEventHandler).
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
        /** Seconds spent in the channel, and members present when this engine left. */
        public int totalDuration;
        public int users;
    }

    public static class WarnCode {
        public static final int WARN_LOOKUP_CHANNEL_TIMEOUT = 104;
    }

    public void onWarning(int warn) {
    }

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }
}
