/*
 * Lets a viewer watch the collector's live stream instead of broadcasting. On create it hides the
 * start panel and flCamera, shows flLocal for the remote video, and runs the channel model with
 * the CameraChannel passed in the intent, if any. Each channel result looks for the collector's
 * uid among the joined uids to play that stream and start the timer, then updates the invitation
 * and the watch count. The screen finishes when the collector is absent once the view is set up,
 * when the channel load fails, or when a close or back press is confirmed.
 */
package com.gizwits.realviewcam.ui.live;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.CameraChannel;

public class WatchLiveActivity extends LiveActivity {
    /**
     * Channel read from the intent; when the extra is missing it stays null and nothing is
     * executed here.
     */
    CameraChannel cameraChannel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.liveStartLlt.setVisibility(View.GONE);
        binding.flCamera.setVisibility(View.GONE);
        binding.flLocal.setVisibility(View.VISIBLE);
        cameraChannel = (CameraChannel) getIntent().getSerializableExtra("cameraChannel");
        if (cameraChannel != null) {
            cameraChannelModel.setCameraChannel(cameraChannel);
            cameraChannelModel.execute();
        }
        binding.flLocal.setDrawingCacheEnabled(true);
        binding.controlView.setCameraChannelModel(cameraChannelModel);
    }


    @Override
    public void onLoadFail(BaseMvvmModel model, String info, PagingResult... paging) {
        // Only channel failures are handled: they show the message and close. Failures of other
        // models are ignored, and the parent is not called.
        if (model == cameraChannelModel) {
            showShortToast(info);
            finish();
        }
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel model, Object data, PagingResult... paging) {
        // Task details go to the parent, channel results are handled here, and any other model's
        // result is dropped.
        if (model == getTaskDetailModel) {
            super.onLoadSuccess(model, data, paging);
        } else if (cameraChannelModel == model) {
            CameraChannel cameraChannel = (CameraChannel) data;
            binding.controlView.setChannelName(cameraChannel.getChannel());
            // isQuit stays true unless the collector's uid is among the joined uids, and a null or
            // empty list leaves it true. The first match sets up the remote video and starts the
            // timer, then the loop stops.
            boolean isQuit = true;
            if (cameraChannel.getJoinUids() != null && cameraChannel.getJoinUids().size() > 0) {
                for (int i = 0; i < cameraChannel.getJoinUids().size(); i++) {
                    int uid = cameraChannel.getJoinUids().get(i);
                    if (uid == cameraChannel.getCollectorUid()) {
                        isQuit = false;
                        // 播放视频
                        cameraChannelModel.setupRemoteVideo(binding.flLocal, uid);
                        binding.controlView.startLive(cameraChannel.getStartTime());
                        break;
                    }
                }
            }
            binding.controlView.initInvitation(taskId, liveControlViewModel.title, liveControlViewModel.executeName, cameraChannel.getStartTime());
            // The count covers every joined uid, the collector included, and a null list counts as
            // 0; for example, three joined uids show 3 followed by the watch_count string.
            int watchCount = cameraChannel.getJoinUids() == null ? 0 : cameraChannel.getJoinUids().size();
            liveControlViewModel.getWatchCount().set(watchCount + getString(R.string.watch_count));
            // The screen closes only when the model's isSetupView flag is true and the collector
            // is absent, so a result that arrives before that flag is set does not end the screen.
            if (cameraChannelModel.isSetupView && isQuit) {
                showShortToast(getString(R.string.collector_quit));
                finish();
            }
        }
    }

    @Override
    public void closeLive(View view) {
        // While joined, closing asks for confirmation and finishes only from the dialog's button;
        // when not joined, it finishes at once.
        if (cameraChannelModel.joined) {
            showAlertDialog("提示", "确定要退出直播?", (dialog, which) -> finish());
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back works the same way as closeLive, but when not joined it falls back to the default
        // back handling instead of calling finish.
        if (cameraChannelModel.joined) {
            showAlertDialog("提示", "确定要退出直播?", (dialog, which) -> finish());
        } else {
            super.onBackPressed();
        }
    }
}
