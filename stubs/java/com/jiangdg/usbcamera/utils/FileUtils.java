// Stand-in for the UVC camera library's stream file helper (com.jiangdg.usbcamera.utils.FileUtils).
package com.jiangdg.usbcamera.utils;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** One open stream file at a time; putFileStream appends to it what it is given. */
public class FileUtils {
    private static OutputStream out;

    public static synchronized void createfile(String path) {
        releaseFile();
        try {
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            out = new BufferedOutputStream(new FileOutputStream(file));
        } catch (IOException e) {
            Log.e("FileUtils", "createfile " + path, e);
        }
    }

    public static synchronized void putFileStream(byte[] data, int offset, int length) {
        if (out == null) return;
        try {
            out.write(data, offset, length);
        } catch (IOException e) {
            Log.e("FileUtils", "putFileStream", e);
        }
    }

    public static synchronized void releaseFile() {
        if (out == null) return;
        try {
            out.close();
        } catch (IOException e) {
            Log.e("FileUtils", "releaseFile", e);
        }
        out = null;
    }
}
