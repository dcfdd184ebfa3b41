/*
 * Scans a QR code with the camera, takes a task id and a live record id out of the decoded text,
 * and asks LiveIsNeedPwdModel whether that live needs a password. On success it opens
 * WatchShareLiveActivity with the answer and closes itself. onStart checks the camera permission
 * and either requests it or starts the camera and spotting. onStop stops the camera. A rejected
 * text resumes spotting after one second, and a failed load resumes it at once.
 */
package com.gizwits.realviewcam.ui.main.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.databinding.ActivityScanQrcodeBinding;
import com.gizwits.realviewcam.ui.live.WatchShareLiveActivity;
import com.gizwits.realviewcam.ui.main.model.LiveIsNeedPwdModel;

public class ScanQrCodeActivity extends BaseActivity<ActivityScanQrcodeBinding> implements QRCodeView.Delegate, IBaseModelListener<Boolean> {

    /**
     * Replaced by a new instance on each accepted scan; onLoadSuccess compares the answering model
     * with this field by identity, so only the most recent request can open the live screen.
     */
    LiveIsNeedPwdModel liveIsNeedPwdModel;

    /**
     * Parsed from the scanned text just before the model is built, then copied into the intent
     * that opens the live screen.
     */
    int taskId;
    int liveRecordId;
    public static final int PERMISSION_REQUEST_CODE_SCAN = 102;

    /**
     * Bound to the looper of the thread that builds the activity, so the delayed restart in
     * wrongCode runs on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBgColor(R.color.yellow);

        binding.scanZx.setDelegate(this);

    }

    @Override
    protected void checkPermission(int code) {
        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CAMERA},
                    code
            );
        } else {
            binding.scanZx.startCamera();
            binding.scanZx.startSpotAndShowRect();
        }
    }

    @Override
    protected boolean hasPermissions() {
        String[] permissions = {Manifest.permission.CAMERA};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean cameraAccepted = true;
        for (int grantResult : grantResults) {
            // Every entry must be granted; a single denial turns the flag false for the rest of
            // the loop.
            cameraAccepted = cameraAccepted && grantResult == PackageManager.PERMISSION_GRANTED;
        }
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_SCAN:
                if (!cameraAccepted) {
                    showShortToast("需要确保权限打开摄像头方可正常使用");
                    finish();
                } else {
                    binding.scanZx.startCamera();
                    binding.scanZx.startSpotAndShowRect();
                }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just the first, because onStop stops the camera and it must be
        // reopened when the screen returns.
        checkPermission(PERMISSION_REQUEST_CODE_SCAN);
    }

    @Override
    protected void onStop() {
        binding.scanZx.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        binding.scanZx.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(tag, "二维码识别结果：" + result);
        // Example: "x?taskId=12&a=5&liveRecordId=7" splits on '=' into four pieces; the second,
        // "12&a", is cut at '&' to give task 12, and the fourth, "7", gives live record 7.
        if (result.contains("taskId")) {
            String[] strings = result.split("=");
            if (strings.length < 4) {
                wrongCode();
                return;
            }
            String taskId = result.split("=")[1];
            try {
                // The fourth piece must be digits only, so any text after the live record id, such
                // as "7&x", raises NumberFormatException and lands in wrongCode.
                liveRecordId = Integer.valueOf(strings[3]);
                this.taskId = Integer.valueOf(taskId.split("&")[0]);
            } catch (NumberFormatException e) {
                // A value that is not a plain number is a wrong code too.
                wrongCode();
                return;
            }

            Log.e("taskId", result + " " + taskId + " " + this.taskId);
            liveIsNeedPwdModel = new LiveIsNeedPwdModel(this.taskId, liveRecordId);
            liveIsNeedPwdModel.register(this);
            // The answer comes back to this activity through onLoadSuccess or onLoadFail.
            liveIsNeedPwdModel.execute();

        } else {
            wrongCode();
        }
    }

    /** Tells the user the code is wrong; scanning is resumed after one second so they can try another. */
    private void wrongCode() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.scanZx.startSpot();
            }
        }, 1000);
        ToastUtils.showShortMsg("二维码不正确");
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onLoadSuccess(BaseMvvmModel model, Boolean data, PagingResult... pagingResult) {
        // The Boolean result is passed on as isNeedPwd; the activity finishes after starting the
        // live screen, so back does not return to the scanner.
        if (model == liveIsNeedPwdModel) {
            Intent intent = new Intent(this, WatchShareLiveActivity.class);
            intent.putExtra("taskId", taskId);
            intent.putExtra("title", "");
            intent.putExtra("isShare", true);
            intent.putExtra("liveRecordId", liveRecordId);
            intent.putExtra("isNeedPwd", data);
            startActivity(intent);
            finish();

        }
    }

    @Override
    public void onLoadFail(BaseMvvmModel model, String message, PagingResult... pagingResult) {
        // A failed check resumes spotting at once, with no delay and no message, so the user can
        // scan again.
        binding.scanZx.startSpot();
    }

    @Override
    public String getBaseTitle() {
        return "扫码";
    }

    @Override
    public boolean hideTitle() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_scan_qrcode;
    }
}
