/*
 * Full-screen player for the "videoUrl" intent extra. A value starting with "http" is streamed by
 * VideoView. Any other value is treated as a local file path, which plays only if that file
 * exists. The back icon closes the screen.
 */
package com.gizwits.realviewcam;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.gizwits.realviewcam.base.utils.ToastUtils;

import java.io.File;

public class PlayActivity extends AppCompatActivity {

    private String tag = "PlayActivity";
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play);

        videoView = findViewById(R.id.videoview);
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);

        String videoUrl = getIntent().getStringExtra("videoUrl");
        // startsWith("http") also matches "https" addresses.
        if (videoUrl != null && videoUrl.startsWith("http")){
            initNetVideo(videoUrl);
        } else {
            initLocalVideo(videoUrl);
        }

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initLocalVideo(String localUrl) {
        Log.i(tag, "播放本地视频：" + localUrl);

        File file = new File(localUrl);
        // If the file is missing, the error is logged and a short toast is shown, and the video
        // view stays idle.
        if (file.exists()) {
            // Replaces the controller attached in onCreate with a new one before playback starts.
            MediaController mediaController = new MediaController(this);
            videoView.setMediaController(mediaController);
            videoView.setVideoPath(file.getPath());
            videoView.start();
        } else {
            Log.e(tag, file.getAbsolutePath() + "文件不存在");
            ToastUtils.showShortMsg("文件不存在");
        }
    }

    private void initNetVideo(String url) {
        Log.i(tag, "播放在线视频：" + url);

        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(url);
        videoView.start();
    }
}
