/*
 * Base for the app's screens: onCreate first rescales the display density, then puts the
 * subclass's data-bound layout into a shared frame with a title bar and back button. Subclasses
 * supply the layout, title and whether to hide the bar, and reach their views through binding
 * after super.onCreate. It also bundles the camera, audio and storage permission request with its
 * result toasts, a single confirm/cancel dialog, and short toasts.
 */
package com.gizwits.realviewcam.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.utils.DialogUtils;
import com.gizwits.realviewcam.base.utils.ToastUtils;

public abstract class BaseActivity<VIEW extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Set in onCreate, so it is null until super.onCreate has run.
     */
    protected VIEW binding;
    public String tag = this.getClass().getName();
    public TextView titleTv;
    RelativeLayout rltTitle;

    public static final int PERMISSION_REQUEST_CODE_START = 100;
    public static final int PERMISSION_REQUEST_CODE_CLICK = 101;
    /**
     * Requested together by checkPermission and checked one by one by hasPermissions.
     */
    public static final String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public abstract int getContentLayoutId();

    public abstract boolean hideTitle();

    public abstract String getBaseTitle();
    /**
     * Holds the last dialog from showAlertDialog so the next call can close it first.
     */
    AlertDialog normalDialog;
    RelativeLayout rltContent;

    // Static, so the first screen alone stores the system values and registers the one callback.
    private static float sNoncompatDensity;
    private static float sNoncompatScaleDensity;

    // Rescales the display metrics so that 420dp span the screen width (portrait) or height (landscape)
    private static void setCustomDensity(@NonNull Activity activity, @NonNull final Application application) {

        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        Log.e("density", appDisplayMetrics.density + " " + appDisplayMetrics.widthPixels);
        // 0 is the static field's default, so only the first call stores the system density and
        // scaled density and registers the callback.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaleDensity = appDisplayMetrics.scaledDensity;

            // On a configuration change with a positive font scale, re-reads scaledDensity from
            // the application metrics, so the ratio used on the next call follows the font
            // setting.
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaleDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // Worked example: portrait with widthPixels 1080 gives 1080/420 ≈ 2.571, and densityDpi
        // (int)(160 × 2.571) = 411.
        int orientation = activity.getResources().getConfiguration().orientation;
        float targetDensity = 0;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            targetDensity = appDisplayMetrics.heightPixels / 420f;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            targetDensity = appDisplayMetrics.widthPixels / 420f;
        }
        // Keeps the user's font scale: with system density 3.0 and scaledDensity 3.3 the ratio is
        // 1.1, so a target of 2.571 gives about 2.829.
        final float targetScaleDensity = targetDensity * (sNoncompatScaleDensity / sNoncompatDensity);
        final int targetDensityDpi = (int) (160 * targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaleDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity's own metrics are set too, so resources resolved through the activity use
        // the same scale as the application's.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaleDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layouts inflated below use the rescaled density.
        setCustomDensity(this, getApplication());
        setContentView(R.layout.activity_base);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        rltContent = findViewById(R.id.content_rlt);
        rltTitle = findViewById(R.id.title_rlt);
        // Inflated with the content container as parent for layout params but not attached;
        // addView on the next line attaches it.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayoutId(), rltContent, false);
        rltContent.addView(binding.getRoot());
        titleTv = findViewById(R.id.title_tv);
        titleTv.setText(getBaseTitle());
        // Hides the whole title bar, back button included.
        if (hideTitle()) {
            findViewById(R.id.title_rlt).setVisibility(View.GONE);
        }

        findViewById(R.id.base_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onbackEvent, so subclasses can override it to change what back
                // does; by default it finishes.
                onbackEvent();
            }
        });
    }

    public void setTitleBgColor(int color_id) {
        rltTitle.setBackgroundColor(getResources().getColor(color_id));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity to DialogUtils each time it comes to the front.
        DialogUtils.setContext(this);
    }

    public void showShortToast(String str) {
        ToastUtils.showShortMsg(str);
    }

    public void onbackEvent() {
        finish();
    }

    /**
     * Requests all three permissions when any is missing; the result arrives in
     * onRequestPermissionsResult under the given code, and nothing happens if all are granted.
     */
    protected void checkPermission(int requestCodeSuccess) {
        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, perms, requestCodeSuccess);
        }
    }

    protected boolean hasPermissions() {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, as when the request is interrupted, leaves granted true and
        // counts as granted.
        boolean granted = true;
        // A single denied permission makes granted false.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }

        // Only the two codes above are handled: start toasts only on denial; click asks to enable
        // permissions on denial and to replug the camera on success. Any other code gets no toast.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_START:
                if (granted == false) {
                    showShortToast("需要确保权限打开摄像头方可正常使用");
                }
                break;
            case PERMISSION_REQUEST_CODE_CLICK:
                if (granted == false) {
                    showShortToast("请先打开权限");
                } else {
                    showShortToast("请重新拔插摄像头");
                    return;
                }
                break;
        }
    }


    public void showAlertDialog(String title,String content,DialogInterface.OnClickListener onClickListener){
        // Closing the previous dialog first keeps normalDialog pointing at the only one shown.
        dismissAlertDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this); // 先得到构造器
        builder.setTitle(title); // 设置标题
        builder.setMessage(content); // 设置内容
        builder.setPositiveButton("确定", onClickListener);
        // The cancel listener does nothing itself; AlertDialog closes on either button.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        normalDialog = builder.create(); // 创建对话框
        normalDialog.show(); // 显示对话框
    }

    public void dismissAlertDialog(){
        if(normalDialog != null && normalDialog.isShowing()){
            normalDialog.dismiss();
        }
    }
}
