/*
 * Opens a shared live stream, which may sit behind a password. The intent gives the task, whether
 * a password is needed and the live record id, and each password typed into the input view is set
 * on the live-info model, which then runs. Task detail results set the record, invitation and
 * share controls and close the screen when the viewer is the executor. They then either fetch live
 * info or start ten-second polling that reruns the task detail. A live-info reply with a channel
 * becomes a CameraChannel run through the parent's channel model; one without a channel shows the
 * expected start and starts polling, which stops once a channel arrives or the screen is
 * destroyed.
 */
package com.gizwits.realviewcam.ui.live;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.CameraChannel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.LiveInfo;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.live.views.InputPasswordView;
import com.gizwits.realviewcam.ui.login.model.GetLiveInfoByPwdModel;
import com.gizwits.realviewcam.ui.task.detail.TaskDetailViewModel;
import com.gizwits.realviewcam.ui.user.model.UserInfoViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class WatchShareLiveActivity extends WatchLiveActivity {
    /**
     * Fetches live info by record id and, once one is set, by password; it is registered with this
     * activity, so its results return through onLoadSuccess and onLoadFail.
     */
    GetLiveInfoByPwdModel getLiveInfoModel;
    /**
     * Read from the intent extra isNeedPwd and false by default; when true, the password view
     * shows, and the first detail load of a non-order task does not fetch live info.
     */
    boolean isNeedPwd;
    TaskBean taskBean;
    /**
     * Set on each task detail result; the no-channel branch of the live-info reply reads its
     * orderStartDate.
     */
    TaskDetailViewModel taskDetailViewModel;
    /**
     * Ten-second polling subscription; it is null until startGetToken first runs and is disposed
     * when a channel arrives or in onDestroy.
     */
    Disposable countdownDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        taskBean = (TaskBean) getIntent().getSerializableExtra("taskBean");
        isNeedPwd = getIntent().getBooleanExtra("isNeedPwd", false);

        // The id is -1 when the extra is missing; the detail branch swaps in the task's recordId
        // before its own fetch.
        getLiveInfoModel = new GetLiveInfoByPwdModel(getIntent().getIntExtra("liveRecordId", -1));
        getLiveInfoModel.register(this);
        if (isNeedPwd) {
            binding.inputpwdview.setVisibility(View.VISIBLE);
        }
        // Every completed password starts a fetch, and a failed fetch reaches onLoadFail, which
        // closes the screen.
        binding.inputpwdview.setInputListener(new InputPasswordView.InputListener() {
            @Override
            public void input(String pwd) {
                getLiveInfoModel.setPassword(pwd);
                getLiveInfoModel.execute();
            }
        });
        if (UserInfoViewModel.INSTANCE.isPersonal()) {
            binding.controlView.hindRecordView();
        }
        binding.controlView.hindShareView();
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel model, Object data, PagingResult... paging) {
        // The parent runs first for every model: it forwards task details to LiveActivity and
        // handles channel results, so this method adds only the two branches below.
        super.onLoadSuccess(model, data, paging);
        if (getLiveInfoModel == model) {
            LiveInfo liveInfo = (LiveInfo) data;
            // A reply without a channel, with or without a password, means the live has not
            // started. The expected start is shown, the password view is hidden and polling
            // begins. This relies on the task detail having loaded first.
            if (liveInfo == null || liveInfo.getChannel() == null) {
                liveControlViewModel.getIsShowOrder().set(true);
                liveControlViewModel.getOrderStr().set("直播预计在 " + taskDetailViewModel.orderStartDate + " 开始");
                binding.controlView.startLive(null);
                binding.inputpwdview.setVisibility(View.GONE);
                startGetToken();
                return;
            }
            // A channel has arrived, so the order banner is hidden and polling stops; disposing an
            // already disposed subscription has no further effect.
            if (countdownDisposable != null) {
                liveControlViewModel.getIsShowOrder().set(false);
                countdownDisposable.dispose();
            }
            // The task's creator gets back the invitation and share controls, which the detail
            // branch may have hidden.
            if (taskDetailViewModel.taskViewModel.createId == BaseRetrofit.uid) {
                binding.controlView.showInviation();
                binding.controlView.showShare();
            }
            // The reply is copied into a new CameraChannel that replaces the one from the intent,
            // and the parent's channel handling takes over when the model returns.
            cameraChannel = new CameraChannel();
            cameraChannel.setChannel(liveInfo.getChannel());
            cameraChannel.setJoinUserId(liveInfo.getJoinUserId());
            cameraChannel.setLiveToken(liveInfo.getLiveToken());
            cameraChannel.setCollectorUid(liveInfo.getCollectorUid());
            cameraChannel.setStartTime(liveInfo.getStartTime());
            binding.inputpwdview.setVisibility(View.GONE);
            cameraChannelModel.setCameraChannel(cameraChannel);
            cameraChannelModel.execute();
        } else if (model == getTaskDetailModel) {
            taskDetailViewModel = (TaskDetailViewModel) data;
            // Recording is offered only to a non-personal user whose company matches the task's; a
            // companyId of 0 never qualifies.
            if (taskDetailViewModel.companyId != 0 && taskDetailViewModel.companyId == BaseRetrofit.companyId && !UserInfoViewModel.INSTANCE.isPersonal()) {
                Log.i(tag, "显示录制按钮");
                binding.controlView.showRecordView();
            } else {
                binding.controlView.hindRecordView();
            }
            if (taskDetailViewModel.taskViewModel.executeId == BaseRetrofit.uid) {
                // finish() does not return, so the branch returns here and fetches nothing.
                ToastUtils.showShortMsg("该任务您是执行人");
                finish();
                return;
            }
            if (taskDetailViewModel.taskViewModel.isOrder || taskDetailViewModel.taskViewModel.createId != BaseRetrofit.uid) {
                // 预约任务或者创建人不是本人
                binding.controlView.hideInviation();
                binding.controlView.hideShare();
            }
            if (!taskDetailViewModel.taskViewModel.isOrder) {
                // A non-order task fetches live info at once when no password is needed. It also
                // does so while polling runs, since polling starts only after a fetch without a
                // channel.
                if (!isNeedPwd || (countdownDisposable != null && !countdownDisposable.isDisposed())) {
                    getLiveInfoModel.setLiveRecordId(taskDetailViewModel.taskViewModel.recordId);
                    getLiveInfoModel.execute();
                    return;
                }
            }
            // An order task without a password shows the expected start and polls until the task
            // detail changes. An order task with a password, and a non-order task with a password
            // while no polling runs, do nothing here and wait for the password.
            if (taskDetailViewModel.taskViewModel.isOrder && !isNeedPwd) {
                liveControlViewModel.getIsShowOrder().set(true);
                liveControlViewModel.getOrderStr().set("直播预计在 " + taskDetailViewModel.orderStartDate + " 开始");
                binding.controlView.startLive(null);
                startGetToken();
            }
        }
    }

    @Override
    public void onLoadFail(BaseMvvmModel model, String info, PagingResult... paging) {
        super.onLoadFail(model, info, paging);
        // Any failed live-info fetch closes the screen, after the parent has dealt with channel
        // failures.
        if (getLiveInfoModel == model) {
            finish();
        }
    }

    public void startGetToken() {
        // A new timer starts only if none is active, so the calls repeated by each detail result
        // do not stack timers. Ticks arrive every 10 s, the first after 10 s, on the main thread,
        // and each one reruns the task detail model, whose result comes back into onLoadSuccess.
        if (countdownDisposable == null || countdownDisposable.isDisposed()) {
            countdownDisposable = Flowable.interval(10, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            getTaskDetailModel.execute();
                        }
                    })
                    .subscribe();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delete key removes the last character in the password view and is consumed; other
        // keys go to the parent.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            binding.inputpwdview.inputBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends the polling, so no detail request is started after the screen is gone.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }
}
