// Stand-in for the UVC camera library's muxer helper (com.serenegiant.usb.encoder.MediaMuxerWrapper): only the capture-file naming is used.
package com.serenegiant.usb.encoder;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaMuxerWrapper {
    /** A new file named by the current time, in the USBCamera folder of the given public directory. */
    public static File getCaptureFile(String type, String ext) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(type), "USBCamera");
        dir.mkdirs();
        return new File(dir, new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date()) + ext);
    }
}
