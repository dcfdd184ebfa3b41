/*
 * Records a personal video to local storage rather than broadcasting it. The title starts as the
 * current time and stays editable. Starting checks the title, hides the start panel and the detail
 * link, fills the control view with the title and the signed-in user name, builds a per-recording
 * folder path and calls startRecord. When recording finishes, the local record detail screen opens
 * with the video path and RESULT_UPDATE is set before this screen closes.
 */
package com.gizwits.realviewcam.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gizwits.realviewcam.base.Constant;
import com.gizwits.realviewcam.base.utils.DialogUtils;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.task.detail.LocalRecordTaskDetailActivity;
import com.gizwits.realviewcam.utils.TimeUtils;

public class PersonalLocalRecordLiveActivity extends LocalRecordLiveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.titleTv.setEnabled(true);
        // The default is the current time down to the minute, so the title is never empty on
        // entry, though the user may clear it.
        binding.titleTv.setText(TimeUtils.INSTANCE.millisecondToTimeString(System.currentTimeMillis(), "yyyyMMdd-HHmm"));

    }

    @Override
    public void startLocalRecord(View view) {
        String title = binding.titleTv.getText().toString();
        // An empty title, possible only after the user clears the default, stops here with a toast
        // before anything is hidden or started.
        if (TextUtils.isEmpty(title)) {
            showShortToast("请输入标题");
            return;
        }
        binding.controlView.hideGotoDetail();
        binding.liveStartLlt.setVisibility(View.GONE);
        liveControlViewModel.title = title;
        liveControlViewModel.executeName = BaseRetrofit.userName;
        binding.controlView.setDataToView(liveControlViewModel);
        binding.controlView.startLocalRecord();
        // The title becomes one folder level in the path: a slash in it is replaced, and a title
        // of "." or ".." gets a leading "_". The millisecond stamp keeps two recordings with the
        // same title apart.
        String folder = title.replace('/', '_');
        // For example, the title "a/b" at millisecond stamp T gives "person/T/a_b/", and the title
        // ".." gives "person/T/_../".
        fileName = "person/" + System.currentTimeMillis() + "/" + (folder.matches("\\.\\.?") ? "_" + folder : folder) + "/";
        binding.controlView.setFileName(fileName);
        startRecord();
    }

    @Override
    public void finishRecord(String videoPath) {
        // The loading dialog is closed before the detail screen is opened with the finished
        // video's path.
        DialogUtils.hideLoadingDialog();
        Intent intent = new Intent();
        intent.setClass(this, LocalRecordTaskDetailActivity.class);
        intent.putExtra("path", videoPath);
        startActivity(intent);
        // The result is set before finish so the activity that launched this one receives
        // RESULT_UPDATE.
        setResult(Constant.RESULT_UPDATE);
        finish();
    }
}
