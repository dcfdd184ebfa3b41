/*
 * Shows the user licence or the privacy policy in a WebView, with two tab buttons switching
 * between the pages. Agreeing stores the "aggree" flag and moves on to the welcome screen.
 * Disagreeing closes the screen and ends the process. Once the flag is set, the agree/disagree bar
 * is hidden, so later visits only display the documents.
 */
package com.gizwits.realviewcam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.gizwits.realviewcam.ui.welcome.WelcomeActivity;

public class PrivacyActivity extends AppCompatActivity {

    Button btnPrivacy;
    Button btnUser;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy);
        webView = findViewById(R.id.web_view);
        btnUser = findViewById(R.id.user_btn);
        btnPrivacy = findViewById(R.id.privacy_btn);

        // Opens on the user licence, the same page the user tab loads.
        webView.loadUrl("https://legal.example/RealViewCam_UserLicense.html");



        findViewById(R.id.aggree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.setUserValue("aggree", true);

                startActivity(new Intent(PrivacyActivity.this,  WelcomeActivity.class));
                finish();
            }
        });
        findViewById(R.id.disaggree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish alone would leave the process running. System.exit(0) then terminates it,
                // so the app cannot continue without consent.
                finish();
                System.exit(0);
            }
        });

        boolean isAggree = SPUtils.getUserValue("aggree",Boolean.class);
        if (isAggree){
            // Users who already agreed see only the documents, without the consent buttons.
            findViewById(R.id.bottom_llt).setVisibility(View.GONE);
        }

        btnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the privacy tab and resets the user tab to the white style before
                // loading the privacy page. The user tab does the reverse.
                btnPrivacy.setBackgroundResource(R.drawable.img_bg_shape);
                btnUser.setBackgroundResource(R.drawable.img_bg_shape_white);

                btnPrivacy.setTextColor(getColor(R.color.WHITE));
                btnUser.setTextColor(getColor(R.color.BLACK));
                webView.loadUrl("https://legal.example/RealViewCam_PrivacyLicense.html");
            }
        });

        btnUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnUser.setBackgroundResource(R.drawable.img_bg_shape);
                btnPrivacy.setBackgroundResource(R.drawable.img_bg_shape_white);

                btnUser.setTextColor(getColor(R.color.WHITE));
                btnPrivacy.setTextColor(getColor(R.color.BLACK));
                webView.loadUrl("https://legal.example/RealViewCam_UserLicense.html");
            }
        });

    }
}
