/*
 * Control bar for a live or local recording session: it shows an elapsed-time status line and
 * offers buttons to invite people, share, take a screenshot and toggle screen recording. startLive
 * or startLocalRecord starts a one-second RxJava timer held in countdownDisposable, and an active
 * timer is what allows screenshot and recording clicks. Recording and screenshot requests go
 * through RecordVideoModel and ScreenShotModel, which report back to this view as their
 * IBaseModelListener. onLoadSuccess and onLoadFail then update the tip text, the icon and the
 * record button's selected state, which marks recording as on. Call order matters: init, then
 * setDataToView, then setChannelName, before any button is used.
 */
package com.gizwits.realviewcam.ui.live.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.Constant;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.base.utils.StringUtils;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.databinding.ViewLiveControlBinding;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.live.model.CameraChannelModel;
import com.gizwits.realviewcam.ui.live.model.RecordVideoModel;
import com.gizwits.realviewcam.ui.live.model.ScreenShotModel;
import com.gizwits.realviewcam.ui.task.SelectPeopleActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LiveControlView extends BaseCustomView<ViewLiveControlBinding, LiveControlViewModel> implements IBaseModelListener {

    /**
     * Created in init; setScreenShotModel can replace it, and setChannelName or setFileName
     * register this view as its listener.
     */
    ScreenShotModel screenShotModel;
    /**
     * Null until setChannelName creates it; the record click and exit use it.
     */
    RecordVideoModel recordVideoModel;
    /**
     * Set only when startLive receives "0", to the current date.
     */
    String liveStartTime;
    /**
     * Ticks counted by the startLive timer only, without the start offset; startLocalRecord does
     * not update it.
     */
    int liveTime;

    /**
     * Forwards only to the current screenShotModel, so a model installed later by
     * setScreenShotModel does not get this channel model.
     */
    public void setCameraChannelModel(CameraChannelModel cameraChannelModel) {
        if (screenShotModel != null) {
            screenShotModel.setCameraChannelModel(cameraChannelModel);
        }
    }

    public int getLiveTime() {
        return liveTime;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public LiveControlView(Context context) {
        super(context);
    }

    public LiveControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Replaces the model built in init; the new one is registered as a listener only if
     * setChannelName or setFileName runs afterwards.
     */
    public void setScreenShotModel(ScreenShotModel screenShotModel) {
        this.screenShotModel = screenShotModel;
    }

    InvitationPopupWindow invitationPopupWindow;

    @Override
    public void init() {
        super.init();
        // Created here so setChannelName and setFileName can configure it, so init must run before
        // them.
        screenShotModel = new ScreenShotModel();
        //邀请画外音
        binding.inviationIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启多选
                Intent intent = new Intent(getContext(), SelectPeopleActivity.class);
                intent.putExtra("isMultiple", true);
                // 画外音Uid 默认是当前此账号
                intent.putExtra("cover_up_uid", BaseRetrofit.uid);
                ((Activity) getContext()).startActivityForResult(intent, Constant.REQUEST_SELECT_PEOPLE);
            }
        });
        //录屏
        binding.recordScreenTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //开播后才能录屏
                if (countdownDisposable == null || countdownDisposable.isDisposed()) {
                    ToastUtils.showShortMsg("直播尚未开始");
                    return;

                }
                binding.tipTv.setVisibility(VISIBLE);
                // The selected state means recording is on, so the tip and the stop flag both
                // follow it: selected sends a stop request, unselected a start request.
                binding.getViewModel().getTipStr().set(binding.recordScreenTv.isSelected() ?
                        getResources().getString(R.string.closeing) :
                        getResources().getString(R.string.starting));
                recordVideoModel.setStop(binding.recordScreenTv.isSelected());
                recordVideoModel.execute();
                //如果是正在录屏就关闭倒计时
                if (binding.recordScreenTv.isSelected()) {
                    // Stopping halts the visible counter at once, without waiting for the reply;
                    // if the stop fails, onLoadFail restarts the counter from the saved seconds.
                    stopRecord();
                }
            }
        });

        //截图
        binding.screenShotTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //开播后才能截图
                if (countdownDisposable == null || countdownDisposable.isDisposed()) {
                    ToastUtils.showShortMsg("直播尚未开始");
                    return;

                }
                binding.tipTv.setVisibility(VISIBLE);
                binding.getViewModel().getTipStr().set(getContext().getString(R.string.screen_shot));
                // The outcome arrives in onLoadSuccess or onLoadFail, which hide tipTv again.
                screenShotModel.execute();
            }
        });

        //分享
        binding.shareIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until initInvitation has built the popup.
                if (invitationPopupWindow == null) return;
                invitationPopupWindow.openPopWindow();
            }
        });
    }

    public void hideInviation() {
        binding.inviationIv.setVisibility(GONE);
    }

    public void showInviation() {
        binding.inviationIv.setVisibility(VISIBLE);
    }

    public void hideShare() {
        binding.shareIv.setVisibility(GONE);
    }

    public void showShare() {
        binding.shareIv.setVisibility(VISIBLE);
    }

    /**
     * Must run before the record button is used, since the record model exists only from here on.
     */
    public void setChannelName(String channelName) {
        recordVideoModel = new RecordVideoModel(channelName);
        recordVideoModel.register(this);
        screenShotModel.setChannelName(channelName);
        screenShotModel.register(this);
    }

    /**
     * Screenshots are then saved locally under this name, before their millisecond stamp, and
     * not uploaded.
     */
    public void setFileName(String fileName) {
        screenShotModel.setFileName(fileName);
        screenShotModel.register(this);
    }

    public void initInvitation(int taskId, String title, String name, String date) {
        invitationPopupWindow = new InvitationPopupWindow(getContext(), taskId, title, name, date);

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_live_control;
    }


    @Override
    public void setDataToView(LiveControlViewModel data) {
        // Every handler reads binding.getViewModel(), so this must run before the timers tick or
        // buttons are clicked.
        binding.setViewModel(data);
        // An empty or null head image leaves the image view as it is.
        if (!TextUtils.isEmpty(data.executeHeadImg)) {
            //设置头像
            binding.executeHeadIv.setImageView(data.executeHeadImg);
        }
    }


    /**
     * Shared by startLive and startLocalRecord, so only one of the two timers can run; stopLive
     * disposes it.
     */
    Disposable countdownDisposable;
    /**
     * Seconds already elapsed before the first tick, added to every tick value.
     */
    long startTimeLong;

    /**
     * @param startTime 指定的开始时间
     */
    public void startLive(String startTime) {
        setVisibility(VISIBLE);
        // A call while the timer is still running changes nothing, not even the status text.
        if (countdownDisposable == null || countdownDisposable.isDisposed()) {
            /**
             * 未指定开始时间
             */
            if (startTime == null) {
                // Without a start time no timer starts, so screenshot and recording stay refused
                // until startLive is called again with a time.
                binding.getViewModel().getLiveStatus().set(binding.getViewModel().executeName + "将进行直播");
            } else {
                if (startTime.equals("0")) {
                    // "0" means the live starts now: no offset, and the start time is taken as the
                    // current date.
                    startTimeLong = 0;
                    liveStartTime = DateUtils.getCurrentDate();
                } else {
                    if (startTime != null) {
                        // Offset in seconds already elapsed. If the start was 125 s ago, the first
                        // tick (one second later, tick=0) shows 02:05.
                        startTimeLong = (System.currentTimeMillis() - DateUtils.changeDateToLong(startTime)) / 1000;
                    }
                }
                // interval emits 0 after one second and then counts up; observeOn moves each tick
                // to the main thread, so the bound status text is set there.
                countdownDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long tick) throws Exception {
                                liveTime = tick.intValue();
                                Long seconds = startTimeLong + tick;
                                // Minutes are not wrapped into hours: 3725 seconds gives minutes
                                // 62 and seconds 5 before padding.
                                String stat = StringUtils.addZero((int) (seconds / 60))
                                        + ":"
                                        + StringUtils.addZero((int) (seconds % 60));
                                binding.getViewModel().getLiveStatus().set(binding.getViewModel().executeName + "正在直播 " + stat);
                            }
                        })
                        .subscribe();
            }
        }
    }

    public void startLocalRecord() {
        // Local recording always counts from zero, overwriting any offset left by startLive.
        startTimeLong = 0;
        setVisibility(VISIBLE);
        binding.watchcountTv.setVisibility(GONE);
        binding.shareRlt.setVisibility(GONE);
        binding.screenShotTv.setVisibility(GONE);
        binding.recordScreenTv.setVisibility(INVISIBLE);

        // Nothing starts if a live timer is already running, since the same disposable is checked.
        if (countdownDisposable == null || countdownDisposable.isDisposed()) {
            countdownDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            Long seconds = startTimeLong + tick;
                            String stat = StringUtils.addZero((int) (seconds / 60))
                                    + ":"
                                    + StringUtils.addZero((int) (seconds % 60));
                            binding.getViewModel().getLiveStatus().set(binding.getViewModel().executeName + "正在录屏 " + stat);
                        }
                    })
                    .subscribe();
        }


    }

    public void hideGotoDetail() {
        binding.gotodetailTv.setVisibility(GONE);
    }

    public void stopLive() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Timer for the recording counter shown in tipTv, separate from the session timer.
     */
    Disposable recordCountDownDisposable;
    /**
     * lastRecordTime is the second count the counter resumes from; lastRecordTimeTemp holds the
     * last shown value so stopRecord can save it. Example: stopped after showing 00:42, a failed
     * stop restarts the counter, whose first tick shows 00:42 again.
     */
    long lastRecordTime, lastRecordTimeTemp;

    public void startRecord() {
        binding.tipTv.setVisibility(VISIBLE);
        if (recordCountDownDisposable == null || recordCountDownDisposable.isDisposed()) {
            recordCountDownDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            binding.tipTv.setVisibility(VISIBLE);
                            Long seconds = lastRecordTime + tick;
                            String stat = StringUtils.addZero((int) (seconds / 60))
                                    + ":"
                                    + StringUtils.addZero((int) (seconds % 60));
                            binding.getViewModel().getTipStr().set("正在录屏 " + stat);
                            lastRecordTimeTemp = seconds;
                        }
                    })
                    .subscribe();
        }
    }

    public void stopRecord() {
        // Saves the shown count before disposing, so a later startRecord without a reset resumes
        // from it.
        lastRecordTime = lastRecordTimeTemp;
        if (recordCountDownDisposable != null) {
            recordCountDownDisposable.dispose();
        }
        exit();
    }

    public void hindRecordView() {
        binding.recordScreenTv.setVisibility(INVISIBLE);
        binding.screenShotTv.setVisibility(INVISIBLE);
    }

    public void showRecordView() {
        binding.recordScreenTv.setVisibility(VISIBLE);
        binding.screenShotTv.setVisibility(VISIBLE);
    }

    public void hindShareView() {
        binding.shareIv.setVisibility(INVISIBLE);
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel model, Object data, PagingResult... pagingResult) {
        // Models are told apart by identity, so each must be the same instance that was
        // registered.
        if (model == recordVideoModel) {
            binding.tipTv.setVisibility(GONE);

            //如果已经是关闭了录屏
            if (!binding.recordScreenTv.isSelected()) {
                // Not selected means the request just sent was a start: the counter restarts from
                // zero and the button turns into a stop button.
                lastRecordTime = 0;
                binding.getViewModel().getRecordImg().set(R.mipmap.home_suspend_icon);
                binding.getViewModel().getRecordText().set(getContext().getString(R.string.stop));
                startRecord();//启动录屏倒计时
            } else {
                binding.getViewModel().getRecordImg().set(R.mipmap.live_broadcast_recording_screen_icon);
                binding.getViewModel().getRecordText().set(getResources().getString(R.string.record_screen));
            }
            // Flipped only here, so the selected state changes only once the model reports
            // success.
            binding.recordScreenTv.setSelected(!binding.recordScreenTv.isSelected());
        } else if (model == screenShotModel) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortMsg(getContext().getString(R.string.screen_shot_success));
                    binding.tipTv.setVisibility(GONE);
                }
            });
        }
    }

    @Override
    public void onLoadFail(BaseMvvmModel model, String message, PagingResult... pagingResults) {
        if (model == recordVideoModel) {

            //如果失败了 那么认为开启失败 不改变状态
            if (getResources().getString(R.string.starting).equals(binding.getViewModel().getTipStr().get())) {
                binding.getViewModel().getTipStr().set(getResources().getString(R.string.record_screen));
            }
            // Selected still means recording: the stop failed, so the counter that stopRecord
            // halted restarts from the saved seconds.
            if (binding.recordScreenTv.isSelected()) {
                startRecord();
            }
        } else if (model == screenShotModel) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.tipTv.setVisibility(GONE);
                }
            });
        }
    }


    public void exit() {
        // Sends a stop request only while the tip shows the recording counter text, which
        // startRecord sets on each tick; it changes neither the button state nor the icon.
        if (recordVideoModel != null && binding.getViewModel().getTipStr().get() != null && binding.getViewModel().getTipStr().get().contains("正在录屏")) {
            recordVideoModel.setStop(true);
            recordVideoModel.execute();
        }
    }

}
