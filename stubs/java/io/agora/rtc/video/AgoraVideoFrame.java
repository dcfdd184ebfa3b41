// Stand-in for the Agora RTC SDK's external video frame (io.agora.rtc.video.AgoraVideoFrame).
package io.agora.rtc.video;

import android.opengl.EGLContext;

public class AgoraVideoFrame {
    public static final int FORMAT_NV21 = 3;
    public static final int FORMAT_TEXTURE_OES = 11;
    public int format;
    public long timeStamp;
    public int stride;
    public int height;
    public int textureID;
    public float[] transform;
    public EGLContext eglContext14;
    public byte[] buf;
}
