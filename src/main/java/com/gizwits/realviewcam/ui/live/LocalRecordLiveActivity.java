/*
 * Reuses the live screen's camera setup, but replaces the start-live controls with local
 * recording. Encoder output of type 1 is written through FileUtils. Stopping the pusher ends with
 * onRecordResult, which hides the loading dialog and closes the screen. Recording counts as under
 * way once startLocalRecord hides liveStartLlt, and the close and back handlers test that view.
 * Pulling out the camera stops recording and closes at once, with no dialog.
 */
package com.gizwits.realviewcam.ui.live;

import android.content.DialogInterface;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import com.gizwits.realviewcam.base.utils.DialogUtils;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.databinding.ActivityLiveBinding;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.jiangdg.usbcamera.UVCCameraHelper;
import com.jiangdg.usbcamera.utils.FileUtils;
import com.serenegiant.usb.common.AbstractUVCCameraHandler;
import com.serenegiant.usb.encoder.RecordParams;
import com.serenegiant.usb.widget.CameraViewInterface;

public class LocalRecordLiveActivity  extends LiveActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The record bar shows in place of the start-live bar, but stays disabled until the
        // preview surface exists.
        binding.localRecordLlt.setVisibility(View.VISIBLE);
        binding.startLiveLlt.setVisibility(View.GONE);
        binding.localRecordLlt.setEnabled(false);
    }

    @Override
    public void onSurfaceCreated(CameraViewInterface cameraViewInterface, Surface surface) {
        super.onSurfaceCreated(cameraViewInterface, surface);

        // The Handler belongs to the thread running this callback, so the record bar is enabled on
        // that thread 1000 ms after the surface appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.localRecordLlt.setEnabled(true);    //1秒后允许录制
            }
        },1000);
    }

    @Override
    public void onDettach(UsbDevice device) {

        // Unlike the parent, this ignores isRequest and asks nothing: every detach stops recording
        // and closes the screen.
        stopRecord();
        ToastUtils.showShortMsg("摄像头已被拔出，退出录制");
        mCameraHelper.closeCamera();
        finish();
    }



    /**
     * 开始录制
     */
    String videoPath;
    public void startRecord() {
        // fileName already ends in "/", so for task 5 the path becomes ROOT_PATH +
        // "/GizUsbcamera/" + userCode + "/files/5/<millis>/<millis>".
        videoPath = UVCCameraHelper.ROOT_PATH + "/GizUsbcamera/"+ BaseRetrofit.userCode+"/files/" +fileName+ System.currentTimeMillis();
        RecordParams params = new RecordParams();
        params.setRecordPath(videoPath);
        params.setRecordDuration(0);
        params.setSupportOverlay(true);
        mCameraHelper.startPusher(params, new AbstractUVCCameraHandler.OnEncodeResultListener() {
            @Override
            public void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type) {
                // type = 1,h264 video stream
                if (type == 1) {
                    // Only video data goes to the file stream; any other type is dropped.
                    FileUtils.putFileStream(data, offset, length);
                }
            }

            @Override
            public void onRecordResult(String videoPath) {

                // Checked first so the dialog hides exactly once on either path.
                if (TextUtils.isEmpty(videoPath)) {
                    // No file (the recorder failed): the loading dialog still goes and the screen
                    // still closes, as the user asked, without a recording to show.
                    DialogUtils.hideLoadingDialog();
                    finish();
                    return;
                }
                DialogUtils.hideLoadingDialog();
                finishRecord(videoPath);

            }
        });
    }

    /**
     * Set anew by each startLocalRecord and also passed to the control view.
     */
    String fileName;  //生成临时路径

    /**
     * 开始录屏
     * @param view
     */
    public void startLocalRecord(View view) {
        binding.liveStartLlt.setVisibility(View.GONE);
        binding.controlView.startLocalRecord();//改变控制界面录屏显示

        //生成临时文件路径
        fileName = taskId+"/"+System.currentTimeMillis()+"/";
        binding.controlView.setFileName(fileName);  //传递新生成的路径

        startRecord();
    }

    /**
     * 停止录屏
     */
    public void stopRecord(){
        // Can run more than once: onDettach, both dialogs and onDestroy call it.
        FileUtils.releaseFile();
        mCameraHelper.stopPusher();
    }


    @Override
    public void closeLive(View view) {
        // The confirm here shows no loading dialog, unlike onBackPressed; either way, the screen
        // closes from onRecordResult.
        if (binding.liveStartLlt.getVisibility() == View.GONE) {
            showAlertDialog("提示", "确定要结束录制?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    stopRecord();
                }
            });
        } else
            finish();
    }

    @Override
    public void onBackPressed() {
        if (binding.liveStartLlt.getVisibility() == View.GONE) {
            showAlertDialog("提示", "确定要结束录制?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogUtils.showLoadingDialog();
                    stopRecord();
                }
            });
        } else
            super.onBackPressed();
    }



    @Override
    protected void onDestroy() {
        // super.onDestroy releases the camera helper first, so recording is stopped only after
        // that.
        super.onDestroy();

        stopRecord();

    }

    /**
     * 录屏结束，关闭界面
     * @param videoPath
     */
    public void finishRecord(String videoPath){

        // The path is not used; finishing is all this does.
        finish();
    }
}
