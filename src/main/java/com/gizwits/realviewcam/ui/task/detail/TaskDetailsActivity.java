/*
 * Runs the task detail screen and the actions on it. onCreate reads the task id, creates the
 * detail and live-info models with this activity as listener, and binds a placeholder view model.
 * onResume then fetches detail each time the screen resumes, unless a subclass has turned that
 * off. onLoadSuccess tells results apart by comparing the model reference: detail replaces and
 * rebinds the view model and builds the invitation popup, live info opens the watch screen, and a
 * redeploy fetches detail again. A transfer runs from the transfer button through a people picker
 * and onActivityResult into a redeploy request.
 */
package com.gizwits.realviewcam.ui.task.detail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentTransaction;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.Constant;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.databinding.ActivityTaskDetailNewBinding;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.CameraChannel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.LiveInfo;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.ui.live.LiveActivity;
import com.gizwits.realviewcam.ui.live.LocalRecordLiveActivity;
import com.gizwits.realviewcam.ui.live.WatchLiveActivity;
import com.gizwits.realviewcam.ui.live.views.InvitationPopupWindow;
import com.gizwits.realviewcam.ui.main.MainActivity;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;
import com.gizwits.realviewcam.ui.task.FinishTaskActivity;
import com.gizwits.realviewcam.ui.task.SelectPeopleActivity;
import com.gizwits.realviewcam.ui.task.create.EditTaskActivity;
import com.gizwits.realviewcam.ui.task.detail.fragment.DetailLogFragment;
import com.gizwits.realviewcam.ui.task.detail.views.UploadTaskFragment;
import com.gizwits.realviewcam.ui.task.model.CancelOrderModel;
import com.gizwits.realviewcam.ui.task.model.GetLiveInfoModel;
import com.gizwits.realviewcam.ui.task.model.GetTaskDetailModel;
import com.gizwits.realviewcam.ui.task.model.RedeployModel;
import com.gizwits.realviewcam.ui.task.order.EditOrderTaskActivity;
import com.gizwits.realviewcam.ui.task.order.OrderTaskActivity;
import com.gizwits.realviewcam.upload.UploadService;
import com.jiangdg.usbcamera.UVCCameraHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;

/**
 * 功能：任务详情
 */
public class TaskDetailsActivity extends BaseActivity<ActivityTaskDetailNewBinding> implements
        IBaseModelListener<Object> {
    /**
     * Created in onCreate; its result arrives in onLoadSuccess as a TaskDetailViewModel.
     */
    GetTaskDetailModel getTaskDetailModel;
    /**
     * Starts as an empty placeholder and is replaced by each detail load, so action handlers see
     * real task data only after a load.
     */
    TaskDetailViewModel taskDetailViewModel;
    /**
     * Read from the intent; -1 when the extra is missing.
     */
    int taskId;
    // 实体对应上传任务弹框
    UploadTaskFragment uploadTaskFragment;
    /**
     * Only created when isAddLog is true; finishTask reads it.
     */
    DetailLogFragment detailLogFragment;
    private RedeployModel redeployModel;
    private CancelOrderModel cancelOrderModel;
    GetLiveInfoModel getLiveInfoModel;
    /**
     * Null until the first detail load succeeds.
     */
    InvitationPopupWindow invitationPopupWindow;
    /**
     * Request code for the people picker, checked in onActivityResult.
     */
    public static final int SELECT_PEOPLE_COD = 0x1003;
    /**
     * Subclasses clear these flags in their onCreate before calling super, because the base reads
     * them in onCreate and onResume; the field initializers have already run by then.
     */
    boolean isAddLog = true;
    boolean isGetDetail=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBgColor(R.color.yellow);
        taskId = getIntent().getIntExtra("taskId", -1);
        Log.i(tag, "获取到taskID：" + taskId);
        getTaskDetailModel = new GetTaskDetailModel(taskId);
        // Registering makes this activity the listener, so results come back to onLoadSuccess and
        // onLoadFail.
        getTaskDetailModel.register(this);
        getLiveInfoModel = new GetLiveInfoModel(taskId);
        getLiveInfoModel.register(this);
        // Built now, but shown from finishTask only when the log fragment reports local items.
        uploadTaskFragment = UploadTaskFragment.newInstance(taskId);
        if (isAddLog) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            detailLogFragment = DetailLogFragment.newInstance(taskId);
            fragmentTransaction.add(R.id.log_fragment, detailLogFragment);
            fragmentTransaction.commit();
        }
        // Placeholder so the layout has a view model to bind before the first detail load
        // finishes.
        taskDetailViewModel = new TaskDetailViewModel(new ObservableField<>(""), new ObservableField<>(""));
        binding.setViewModel(taskDetailViewModel);
        binding.taskView.getBinding().transferTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transfer();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isGetDetail) {
            Log.i(tag, "获取任务详情");
            // Runs on every resume, so coming back from the edit, order or finish screens fetches
            // the task again.
            getTaskDetailModel.execute();
        }
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel baseMvvmModel, Object o, PagingResult... paging) {
        // Results are matched by model reference, so each branch must compare against the same
        // instance that was registered.
        if (baseMvvmModel == getLiveInfoModel) {
            // Live info is copied into a CameraChannel and passed to the watch screen with the
            // task id and title.
            LiveInfo liveInfo = (LiveInfo) o;
            Intent intent = new Intent(this, WatchLiveActivity.class);
            intent.putExtra("taskId", taskId);
            intent.putExtra("title", taskDetailViewModel.getTaskViewModel().title);
            CameraChannel cameraChannel = new CameraChannel();
            cameraChannel.setChannel(liveInfo.getChannel());
            cameraChannel.setJoinUserId(liveInfo.getJoinUserId());
            cameraChannel.setLiveToken(liveInfo.getLiveToken());
            cameraChannel.setCollectorUid(liveInfo.getCollectorUid());
            cameraChannel.setStartTime(liveInfo.getStartTime());
            intent.putExtra("cameraChannel", cameraChannel);
            startActivity(intent);
        } else if (baseMvvmModel == redeployModel) {
            // After a successful redeploy, detail is loaded again to show the new executor.
            if (getTaskDetailModel != null) {
                getTaskDetailModel.execute();
            }
        } else if (baseMvvmModel == getTaskDetailModel) {
            // The model delivers the whole detail view model; it replaces the placeholder and is
            // bound again.
            taskDetailViewModel = (TaskDetailViewModel) o;
            binding.setViewModel(taskDetailViewModel);
            // Rebuilt on each detail load so it carries the current title, executor and order
            // date.
            invitationPopupWindow = new InvitationPopupWindow(this, taskId, taskDetailViewModel.taskViewModel.title, taskDetailViewModel.taskViewModel.executePeople, taskDetailViewModel.orderStartDate);
            // The team task card is filled only while it is shown; subclasses that hide it fill
            // their own card.
            if (binding.taskView.getVisibility()==View.VISIBLE){
                binding.taskView.setDataToView(taskDetailViewModel.getTaskViewModel());
            }
        }
    }


    /**
     * Failures from every model are ignored here, with no message and no retry.
     */
    @Override
    public void onLoadFail(BaseMvvmModel baseMvvmModel, String s, PagingResult... paging) {

    }

    public void watchLive(View view) {
        // Requests live info; the watch screen opens from onLoadSuccess when the result arrives.
        getLiveInfoModel.execute();
    }

    public void shareOrder(View view) {
        // Needs a prior detail load, since the popup is created there.
        invitationPopupWindow.openPopWindow();
    }

    public void editOrder(View view) {
        Intent intent = new Intent(this, EditOrderTaskActivity.class);
        // Passes a TaskBean with the content, title, id and record id so the order can be edited.
        TaskBean taskBean = new TaskBean();
        taskBean.setContent(taskDetailViewModel.taskViewModel.content);
        taskBean.setTitle(taskDetailViewModel.taskViewModel.title);
        taskBean.setId(taskDetailViewModel.taskViewModel.id);
        TaskBean.RecordVODTO recordVODTO = new TaskBean.RecordVODTO();
        recordVODTO.setId(taskDetailViewModel.taskViewModel.recordId);
        taskBean.setRecordVO(recordVODTO);
        intent.putExtra("task", taskBean);
        startActivity(intent);
    }


    public void order(View view) {
        Intent intent = new Intent(this, OrderTaskActivity.class);
        // Like editOrder, but sends the executor id instead of a record id.
        TaskBean taskBean = new TaskBean();
        taskBean.setContent(taskDetailViewModel.taskViewModel.content);
        taskBean.setTitle(taskDetailViewModel.taskViewModel.title);
        taskBean.setId(taskDetailViewModel.taskViewModel.id);
        taskBean.setExecuteUserId(taskDetailViewModel.executeID);
        intent.putExtra("task", taskBean);
        startActivity(intent);
    }

    public void startLive(View view) {
        // Without the permissions in MainActivity.perms, it only requests them and opens no screen
        // on this tap.
        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, MainActivity.perms, PERMISSION_REQUEST_CODE_CLICK);
        } else if (UVCCameraHelper.getInstance().isConnected()) {
            Intent intent = new Intent(this, LiveActivity.class);
            // The local record button opens the local recording screen; any other view opens the
            // live screen.
            if (view.getId() == R.id.local_record_tv) {
                intent = new Intent(this, LocalRecordLiveActivity.class);
            }
            intent.putExtra("taskId", taskId);
            intent.putExtra("title", taskDetailViewModel.getTaskViewModel().title);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showShortMsg("请先连接摄像头");
        }
    }

    public void finishTask(View view) {

        // While an upload is running, the user must confirm first, because finishing drops the
        // upload progress.
        if (UploadService.isLoading) {
            new XPopup.Builder(this).asConfirm("确认完成吗？", "视频上传中，结束任务将失去上传进度", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    finishTask();
                }
            }).show();
        } else {
            finishTask();
        }
    }

    private void finishTask() {
        // Local items in the log go to the upload dialog first; otherwise the finish screen opens
        // directly.
        if (detailLogFragment.isHaslocal()) {
            uploadTaskFragment.show(
                    getSupportFragmentManager(), "myDialog");
        } else {
            Intent intent = new Intent(this, FinishTaskActivity.class);
            intent.putExtra("taskId", taskId);
            startActivity(intent);
        }
    }

    public void editTask(View view) {
        TaskViewModel taskViewModel = taskDetailViewModel.getTaskViewModel();
        Intent intent = new Intent(this, EditTaskActivity.class);
        intent.putExtra("title", taskViewModel.title);
        intent.putExtra("content", taskViewModel.content);
        intent.putExtra("finishTime", taskViewModel.finishTime);
        intent.putExtra("execute", taskViewModel.executePeople);
        intent.putExtra("executeId", taskViewModel.executeId);
        intent.putExtra("id", taskViewModel.id);
        // Image URLs and ids go into two lists built in the same order, so index i in one matches
        // index i in the other; with no images, neither extra is sent.
        if (taskViewModel.imageUrls != null) {
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<Integer> ids = new ArrayList<>();
            for (int i = 0; i < taskViewModel.imageUrls.size(); i++) {
                urls.add(taskViewModel.imageUrls.get(i).getUrl());
                ids.add(taskViewModel.imageUrls.get(i).getId());
            }
            intent.putStringArrayListExtra("urls", urls);
            intent.putIntegerArrayListExtra("ids", ids);
        }
        startActivity(intent);
    }

    private void transfer() {
        // An ordered task needs confirmation, since a transfer cancels the booked live. The cancel
        // request is sent before the picker opens, and onLoadSuccess has no branch for its result.
        if (taskDetailViewModel.taskViewModel.isOrder) {
            new XPopup.Builder(this).asConfirm("确认转让执行人吗？", "转让后，已预约的直播将自动取消", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    cancelOrder();
                    Log.i(tag, "选择联系人");
                    Intent intent = new Intent(TaskDetailsActivity.this, SelectPeopleActivity.class);
                    intent.putExtra("cover_up_uid", taskDetailViewModel.executeID);
                    startActivityForResult(intent, SELECT_PEOPLE_COD);
                }
            }).show();
        } else {
            Log.i(tag, "选择联系人");
            Intent intent = new Intent(this, SelectPeopleActivity.class);
            intent.putExtra("cover_up_uid", taskDetailViewModel.executeID);
            startActivityForResult(intent, SELECT_PEOPLE_COD);
        }
    }

    private void cancelOrder() {
        // Created and registered once, then reused on later calls.
        if (cancelOrderModel == null) {
            cancelOrderModel = new CancelOrderModel(taskId);
            cancelOrderModel.register(this);
        }
        cancelOrderModel.execute();
    }

    @Override
    public String getBaseTitle() {
        return "";
    }

    @Override
    public boolean hideTitle() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_task_detail_new;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(tag, "requestCode:" + (requestCode == SELECT_PEOPLE_COD) + ",resultCode:" + resultCode);
        // Acts only on the people-picker request with the picker's select result; a missing uid
        // reads as -1 and, like 0, is skipped.
        if (requestCode == SELECT_PEOPLE_COD && resultCode == Constant.RESULT_SELECT_PEOPLE) {
            int uid = data.getIntExtra("uid", -1);
            if (uid > 0) {
                // A new model is made for each selection and stored in the field, so onLoadSuccess
                // can match this instance and fetch detail again.
                redeployModel = new RedeployModel(uid, taskId);
                redeployModel.register(this);
                redeployModel.execute();
            }
        }

    }


}
