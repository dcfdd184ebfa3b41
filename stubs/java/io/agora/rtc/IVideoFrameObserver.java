// Stand-in for the Agora RTC SDK's raw video observer (io.agora.rtc.IVideoFrameObserver).
package io.agora.rtc;

import java.nio.ByteBuffer;

public interface IVideoFrameObserver {
    int FRAME_TYPE_YUV420 = 0;
    int FRAME_TYPE_RGBA = 2;

    /** A frame this engine pushed. */
    boolean onCaptureVideoFrame(VideoFrame videoFrame);

    /** A frame another member of the channel pushed; uid is that member. */
    boolean onRenderVideoFrame(int uid, VideoFrame videoFrame);

    class VideoFrame {
        public int type;
        public int width;
        public int height;
        public int yStride;
        public ByteBuffer yBuffer;
        public ByteBuffer uBuffer;
        public ByteBuffer vBuffer;
        public long renderTimeMs;

        @Override
        public String toString() {
            return "VideoFrame{type=" + type + ", width=" + width + ", height=" + height + ", yStride=" + yStride
                    + ", renderTimeMs=" + renderTimeMs + "}";
        }
    }
}
