/*
 * Shows an about screen with the installed app's version name, read from the package manager. It
 * also opens the privacy screen when gotoPrivacy is called with a view, as a click handler would
 * be.
 */
package com.gizwits.realviewcam.ui.main.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.gizwits.realviewcam.PrivacyActivity;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.databinding.ActivityAboutBinding;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBgColor(R.color.yellow);

        // If the version lookup failed, getAppVersionName returns null, and string concatenation
        // then shows the literal text null after the label.
        binding.versionTv.setText("版本号:"+getAppVersionName());
    }


    @Override
    public String getBaseTitle() {
        return "";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public boolean hideTitle() {
        return false;
    }


    /**
     * Asks the package manager for this app's own package info with no flags. Any exception is
     * logged and null is returned rather than thrown.
     */
    public String getAppVersionName() {
        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Starts PrivacyActivity on top of this screen without finishing it, so going back returns
     * here.
     */
    public  void  gotoPrivacy(View view){
        startActivity(new Intent(this, PrivacyActivity.class));
    }


}
