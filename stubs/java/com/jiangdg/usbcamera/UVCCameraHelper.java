// Stand-in for the USB UVC camera helper (com.jiangdg.usbcamera.UVCCameraHelper): one virtual camera, no USB hardware.
package com.jiangdg.usbcamera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.jiangdg.usbcamera.utils.FileUtils;
import com.serenegiant.usb.USBMonitor;
import com.serenegiant.usb.common.AbstractUVCCameraHandler;
import com.serenegiant.usb.encoder.RecordParams;
import com.serenegiant.usb.widget.CameraViewInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A run plugs the virtual camera in with {@link #plugIn()} and pulls it out with {@link #pullOut()},
 * as a person would the cable. Attach, connect (permission is granted at once), disconnect and
 * detach reach the listener on the main looper. While open, it gives blank (black) NV21 frames of
 * the preview size every {@value #FRAME_INTERVAL_MS} ms on its camera thread; while pushing it gives
 * a silent audio chunk (type 0) and the frame as JPEG (type 1), and with RecordParams it opens the
 * file path + ".mp4" that {@link FileUtils#putFileStream} fills.
 */
public class UVCCameraHelper {
    public static String ROOT_PATH;
    public static final int FRAME_FORMAT_YUYV = 0;
    public static final int FRAME_FORMAT_MJPEG = 1;
    private static final int FRAME_INTERVAL_MS = 100;
    private static final int DEFAULT_MODEL_VALUE = 50;
    private static final byte[] SILENCE = new byte[2048];
    private static UVCCameraHelper instance;

    private final USBMonitor monitor = new USBMonitor();
    private final Map<Integer, Integer> modelValues = new HashMap<>();
    private UsbDevice device;
    private HandlerThread thread;
    private Handler camera;
    private volatile boolean plugged, registered, connected, opened, previewing;
    private volatile int frameFormat = FRAME_FORMAT_MJPEG, previewWidth = 640, previewHeight = 480;
    private volatile OnMyDevConnectListener listener;
    private volatile CameraViewInterface view;
    private volatile AbstractUVCCameraHandler.OnPreViewResultListener previewListener;
    private volatile AbstractUVCCameraHandler.OnEncodeResultListener encodeListener;
    private volatile String recordFile;
    private byte[] frame, jpeg;

    public interface OnMyDevConnectListener {
        void onAttachDev(UsbDevice device);

        void onDettachDev(UsbDevice device);

        void onConnectDev(UsbDevice device, boolean isConnected);

        void onDisConnectDev(UsbDevice device);
    }

    public static synchronized UVCCameraHelper getInstance() {
        if (instance == null) instance = new UVCCameraHelper();
        return instance;
    }

    public static void setRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        ROOT_PATH = (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** Plugs the virtual camera in. */
    public static void plugIn() {
        UVCCameraHelper h = getInstance();
        if (h.plugged) return;
        h.plugged = true;
        if (h.registered) h.notify(0);
    }

    /** Pulls the virtual camera out: the camera closes, then disconnect and detach are reported. */
    public static void pullOut() {
        UVCCameraHelper h = getInstance();
        if (!h.plugged) return;
        h.plugged = false;
        boolean wasConnected = h.connected;
        h.closeCamera();
        h.connected = false;
        if (h.registered && wasConnected) h.notify(3);
        if (h.registered) h.notify(1);
    }

    public void initUSBMonitor(Activity activity, CameraViewInterface cameraView, OnMyDevConnectListener listener) {
        // The activity is ignored and no USBMonitor is set up for it. The library builds one
        // around the activity so it can watch real USB devices.
        this.view = cameraView;
        this.listener = listener;
    }

    public void registerUSB() {
        registered = true;
        if (plugged && !connected) notify(0);
    }

    public void unregisterUSB() {
        registered = false;
    }

    public USBMonitor getUSBMonitor() {
        return monitor;
    }

    public List<UsbDevice> getEffectiveDevice() {
        return plugged ? Collections.singletonList(device()) : new ArrayList<>();
    }

    /** Stands for the user granting USB permission: the camera connects, opens and previews. */
    public void requestPermission(int index) {
        if (!plugged || index != 0) return;
        connected = true;
        openCamera();
        if (view != null) startPreview();
        notify(2);
    }

    public boolean isConnected() {
        return connected;
    }

    public void openCamera() {
        if (connected) opened = true;
    }

    public void closeCamera() {
        stopPusher();
        opened = false;
        previewing = false;
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public void startPreview() {
        if (!opened || previewing) return;
        previewing = true;
        // Nothing is drawn to the CameraViewInterface view here; only preview frames go to the
        // listener. The library renders the camera picture onto that view.
        run(tick, 0);
    }

    public void stopPreview() {
        previewing = false;
    }

    public void setDefaultFrameFormat(int format) {
        // The format is only stored, and frames come out the same whatever it is. The library uses
        // it to ask the camera for YUYV or MJPEG.
        frameFormat = format;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    /** The camera reopens at the new size; the disconnect of the old session is reported. */
    public synchronized void updateResolution(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        frame = null;
        jpeg = null;
        if (opened && registered) notify(3);
    }

    public List<String> getSupportedPreviewSizes() {
        return Arrays.asList("640x480", "1280x720", "1920x1080");
    }

    public synchronized int getModelValue(int flag) {
        // Values live only in this map, and any flag that has not been set gives 50. The library
        // reads and sets these controls on the camera itself.
        Integer v = modelValues.get(flag);
        return v != null ? v : DEFAULT_MODEL_VALUE;
    }

    public synchronized int setModelValue(int flag, int value) {
        modelValues.put(flag, value);
        return value;
    }

    public synchronized int resetModelValue(int flag) {
        modelValues.remove(flag);
        return DEFAULT_MODEL_VALUE;
    }

    public void setOnPreviewFrameListener(AbstractUVCCameraHandler.OnPreViewResultListener listener) {
        previewListener = listener;
    }

    public void startPusher(AbstractUVCCameraHandler.OnEncodeResultListener listener) {
        startPusher(null, listener);
    }

    public synchronized void startPusher(RecordParams params, AbstractUVCCameraHandler.OnEncodeResultListener listener) {
        boolean running = encodeListener != null;
        if (!opened || (running && params == null)) return;
        if (params != null && params.getRecordPath() != null) {
            recordFile = params.getRecordPath() + ".mp4";
            FileUtils.createfile(recordFile);
        }
        encodeListener = listener;
        if (!running) run(tick, 0);
    }

    public synchronized void stopPusher() {
        final AbstractUVCCameraHandler.OnEncodeResultListener l = encodeListener;
        if (l == null) return;
        final String path = recordFile;
        encodeListener = null;
        recordFile = null;
        if (path == null) return;
        FileUtils.releaseFile();
        new Handler(Looper.getMainLooper()).post(() -> l.onRecordResult(path));
    }

    /** Writes a blank JPEG of the preview size to path; the listener gets null when that fails. */
    public void capturePicture(final String path, final AbstractUVCCameraHandler.OnCaptureListener listener) {
        run(() -> {
            String result = null;
            if (opened) {
                File file = new File(path);
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(jpeg());
                    result = path;
                } catch (IOException e) {
                    result = null;
                }
            }
            final String done = result;
            new Handler(Looper.getMainLooper()).post(() -> listener.onCaptureResult(done));
        }, 0);
    }

    public void release() {
        closeCamera();
        registered = false;
        listener = null;
        view = null;
        previewListener = null;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            camera.removeCallbacks(this);
            AbstractUVCCameraHandler.OnEncodeResultListener encoder = encodeListener;
            if (!opened || (!previewing && encoder == null)) return;
            AbstractUVCCameraHandler.OnPreViewResultListener preview = previewListener;
            if (previewing && preview != null) preview.onPreviewResult(frame());
            if (encoder != null) {
                long us = System.nanoTime() / 1000;
                byte[] video = jpeg();
                // Type 0 gets raw zero bytes and type 1 gets a JPEG here, where the library hands
                // AAC audio and H.264 video to this listener.
                encoder.onEncodeResult(SILENCE, 0, SILENCE.length, us, 0);
                encoder.onEncodeResult(video, 0, video.length, us, 1);
            }
            camera.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    private synchronized byte[] frame() {
        if (frame == null) {
            int luma = previewWidth * previewHeight;
            frame = new byte[luma * 3 / 2];
            Arrays.fill(frame, 0, luma, (byte) 16);
            Arrays.fill(frame, luma, frame.length, (byte) 128);
        }
        return frame.clone();
    }

    private synchronized byte[] jpeg() {
        if (jpeg == null) {
            Bitmap bitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.RGB_565);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            bitmap.recycle();
            jpeg = out.toByteArray();
        }
        return jpeg;
    }

    /** Runs r on the camera thread, starting that thread again if it has ended. */
    private synchronized void run(Runnable r, long delayMs) {
        if (camera == null || !thread.isAlive() || !camera.postDelayed(r, delayMs)) {
            thread = new HandlerThread("UVCCamera");
            thread.start();
            camera = new Handler(thread.getLooper());
            camera.postDelayed(r, delayMs);
        }
    }

    /** 0 attach, 1 detach, 2 connect, 3 disconnect; reported on the main looper. */
    private void notify(final int event) {
        final OnMyDevConnectListener l = listener;
        if (l == null) return;
        final UsbDevice d = device();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (event == 0) l.onAttachDev(d);
            else if (event == 1) l.onDettachDev(d);
            else if (event == 2) l.onConnectDev(d, true);
            else l.onDisConnectDev(d);
        });
    }

    /** The virtual camera as a UsbDevice, made through its non-public constructor. */
    private synchronized UsbDevice device() {
        if (device != null) return device;
        try {
            Constructor<?> best = null;
            for (Constructor<?> c : UsbDevice.class.getDeclaredConstructors()) {
                if (best == null || c.getParameterTypes().length > best.getParameterTypes().length) best = c;
            }
            Class<?>[] types = best.getParameterTypes();
            Object[] args = new Object[types.length];
            String[] strings = {"/dev/bus/usb/001/002", "Virtual", "USB Camera", "1.0"};
            int[] ints = {1, 1, 239, 2, 1}; // vendor, product, class (miscellaneous), subclass, protocol
            for (int i = 0, s = 0, n = 0; i < types.length; i++) {
                Class<?> t = types[i];
                if (t == String.class) args[i] = s < strings.length ? strings[s++] : null;
                else if (t == int.class) args[i] = n < ints.length ? ints[n++] : 0;
                else if (t == boolean.class) args[i] = false;
                else if (t.isArray()) args[i] = Array.newInstance(t.getComponentType(), 0);
                else if (t.isInterface()) args[i] = Proxy.newProxyInstance(t.getClassLoader(), new Class<?>[]{t}, (p, m, a) -> null);
            }
            best.setAccessible(true);
            return device = (UsbDevice) best.newInstance(args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("the virtual USB camera could not be made", e);
        }
    }
}
