// Stand-in for the Agora RTC SDK's channel media options (io.agora.rtc.models.ChannelMediaOptions).
package io.agora.rtc.models;

public class ChannelMediaOptions {
    public boolean autoSubscribeAudio = true;
    public boolean autoSubscribeVideo = true;
}
