/*
 * Captures one camera frame as a JPEG in the per-user files folder, then either uploads it to the
 * channel or just reports success. load() takes one of two capture routes: a CameraChannelModel
 * attached through setCameraChannelModel supplies a bitmap that is then saved, and otherwise the
 * UVC helper writes the picture itself. Both routes end the same way: an empty fileName uploads
 * the saved file through uploadPicture, and a set fileName reports an EmptyBean with no upload.
 * fileName is read when the path is built and again in the capture callback, so the setters belong
 * before load().
 */
package com.gizwits.realviewcam.ui.live.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;
import com.gizwits.realviewcam.utils.BitmapUtils;
import com.jiangdg.usbcamera.UVCCameraHelper;
import com.serenegiant.usb.common.AbstractUVCCameraHandler;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ScreenShotModel extends BaseMvvmModel<EmptyBean> {

    String channelName;
    String fileName;

    UVCCameraHelper mCameraHelper;
    private CameraChannelModel cameraChannelModel;

    public void setCameraChannelModel(CameraChannelModel cameraChannelModel) {
        this.cameraChannelModel = cameraChannelModel;
    }

    public ScreenShotModel() {
        super(false, false);
        mCameraHelper = UVCCameraHelper.getInstance();
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void load() {
        super.load();
        String picPath = "";
        Log.i(tag, "开始截图");
        // The default name is only the millisecond timestamp: a time of 12345 gives
        // .../files/12345.jpg under ROOT_PATH/GizUsbcamera/<userCode>.
        picPath = UVCCameraHelper.ROOT_PATH + "/GizUsbcamera/" + BaseRetrofit.userCode + "/files/" +  System.currentTimeMillis() + ".jpg";
        // A non-empty fileName becomes a prefix of the timestamp, so fileName "snap" at time 12345
        // gives snap12345.jpg, which keeps names distinct per millisecond.
        if (!TextUtils.isEmpty(fileName)) {
            picPath = UVCCameraHelper.ROOT_PATH + "/GizUsbcamera/" + BaseRetrofit.userCode + "/files/" +fileName + System.currentTimeMillis() + ".jpg";
        }
        Log.i(tag, "截图路径：" + picPath);
        // An attached channel model supplies the frame and the UVC helper is not used; the return
        // at the end of this block keeps the two routes from both running.
        if (cameraChannelModel != null) {
            String finalPicPath = picPath;
            cameraChannelModel.screen(new CameraChannelModel.OnScreenListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The save callback receives the written path and whether writing succeeded;
                    // that path, not finalPicPath, is what gets uploaded.
                    BitmapUtils.Companion.getINSTANCE().saveBitmap(bitmap, finalPicPath, new Function2<String, Boolean, Unit>() {
                        @Override
                        public Unit invoke(String path, Boolean saved) {
                            // A picture that could not be saved fails; nothing is uploaded.
                            if (!saved) {
                                loadFail("截图失败");
                                return null;
                            }
                            if (TextUtils.isEmpty(fileName)) {
                                uploadPicture(path);
                            } else {
                                notifyResultToListener(new EmptyBean());
                            }
                            return null;
                        }
                    });
                }

                @Override
                public void onFile() {
                    // The failure is posted to the looper of the thread running this callback, so
                    // loadFail runs in a later message on that thread.
                    new Handler(Looper.myLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            loadFail("截图失败");
                        }
                    });
                }
            });
            return;
        }
        mCameraHelper.capturePicture(picPath, new AbstractUVCCameraHandler.OnCaptureListener() {
            @Override
            public void onCaptureResult(String path) {
                Log.i(tag, "截图完成:" + path);
                // On this route an empty path from the helper is the only sign that the capture
                // failed.
                if (TextUtils.isEmpty(path)) {
                    loadFail("截图失败");
                } else {
                    if (TextUtils.isEmpty(fileName)) {
                        uploadPicture(path);
                    } else {
                        notifyResultToListener(new EmptyBean());
                    }
                }
            }
        });
    }

    /**
     * Sends the file with channelName as its channel and reports the mapped EmptyBean to
     * listeners; only next is handled here, so errors go through BaseObserver and the rxud
     * transformer.
     */
    public void uploadPicture(String path) {
        File file = new File(path);
        taskRepository.uploadPicture(file, channelName)
                .map(new HttpMapper<EmptyBean>().mapper(EmptyBean.class))
                .compose(rxud())
                .subscribe(new BaseObserver<EmptyBean>() {
                    @Override
                    public void next(EmptyBean data) {
                        notifyResultToListener(data);
                    }
                });
    }

}
