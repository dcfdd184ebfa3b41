/*
 * A card view that shows task and capture statistics and switches its sections between an admin
 * layout and a user layout. Two models report back to this view through onLoadSuccess, which tells
 * them apart by reference. The statistics result replaces the bound view model but keeps the space
 * and flow values already on the old one, so the two results can arrive in either order. It also
 * publishes the tab titles through titleData. The capture result writes the remaining space and
 * flow onto whichever view model is bound at that moment.
 */
package com.gizwits.realviewcam.ui.main.views.taskstatistics;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.databinding.ViewTaskStatisticsBinding;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.CaptureBean;
import com.gizwits.realviewcam.ui.main.charge.ChargeActivity;
import com.gizwits.realviewcam.ui.main.model.CaptureModel;
import com.gizwits.realviewcam.ui.main.model.StatisticsModel;

import java.util.ArrayList;

public class TaskStatisticsView extends BaseCustomView<ViewTaskStatisticsBinding, TaskStatisticsViewModel> implements IBaseModelListener<Object> {
    /**
     * 任务统计
     */
    StatisticsModel statisticsModel;
    /**
     * 抓拍统计
     */
    CaptureModel captureModel;

    /**
     * Holds the four tab titles built by setTabData, for observers outside this view.
     */
    private MutableLiveData<ArrayList<String>> titleData;

    public TaskStatisticsView(Context context) {
        super(context);
    }

    public TaskStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TaskStatisticsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MutableLiveData<ArrayList<String>> getTitleData(){
        // Created lazily, so an observer can attach before any load and still get the same
        // instance that later receives values.
        if(titleData == null)
            titleData = new MutableLiveData<>();

        return titleData;
    }

    @Override
    public void init() {
        super.init();

        // Both models report to this view, so onLoadSuccess must compare the model reference to
        // tell which result has arrived.
        statisticsModel = new StatisticsModel();
        statisticsModel.register(this);

        captureModel = new CaptureModel();
        captureModel.register(this);

        binding.chargeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChargeActivity.class);
                getContext().startActivity(intent);
            }
        });
        // Binds an empty view model at once, so that onLoadSuccess and setLiveFhdAvailableSeconds
        // always find an object to read from or copy out of.
        binding.setViewModel(new TaskStatisticsViewModel());
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_task_statistics;
    }

    @Override
    public void setDataToView(TaskStatisticsViewModel data) {

    }

    public void refresh(boolean isAdmin) {

        // When isAdmin is true, the finish, handle and user-flow sections are hidden and the
        // space, charge and remaining sections are shown; when it is false, the reverse.
        binding.finishRlt.setVisibility(isAdmin ? GONE : VISIBLE);
        binding.handleRlt.setVisibility(isAdmin ? GONE : VISIBLE);
        binding.spaceRlt.setVisibility(isAdmin ? VISIBLE : GONE);
        binding.chargeTv.setVisibility(isAdmin ? VISIBLE : GONE);
        binding.userFlowRl.setVisibility(isAdmin ? GONE : VISIBLE);
        binding.remainingRl.setVisibility(isAdmin ? VISIBLE : GONE);
        // Both loads start together and may finish in either order; onLoadSuccess merges their
        // results.
        statisticsModel.execute();
        captureModel.execute();
    }

    public void cleanView(boolean isAdmin) {

        binding.finishRlt.setVisibility(isAdmin ? GONE : VISIBLE);
        binding.handleRlt.setVisibility(isAdmin ? GONE : VISIBLE);
        binding.spaceRlt.setVisibility(isAdmin ? VISIBLE : GONE);
        binding.chargeTv.setVisibility(isAdmin ? VISIBLE : GONE);

        // Writes straight to the text views and leaves the bound view model unchanged, so a later
        // rebind can replace these zeros.
        binding.spaceTv.setText("0");
        binding.useTv.setText("0");

        binding.pendingTv.setText("0");
        binding.completeTv.setText("0");

    }

    /**
     * 设置用户流量数据
     *
     * @param seconds
     */
    public void setLiveFhdAvailableSeconds(long seconds) {

        // If no view model is bound, the value is only dropped. The long overload stores the value
        // in minutes.
        if (binding.getViewModel() != null) {
            Log.i(tag, "设置用户剩余流量数据：" + seconds);
            binding.getViewModel().setLiveFhdAvailableSeconds(seconds);
        }
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel baseModel, Object returnData, PagingResult... page) {

        if (baseModel == statisticsModel) {
            // Saved before the bound model is replaced, so a capture result that arrived first is
            // not lost.
            String leftSpace = binding.getViewModel().leftSpace;
            TaskStatisticsViewModel viewModel = (TaskStatisticsViewModel) returnData;
            viewModel.leftSpace = leftSpace;
            // The getter returns a String, so the String overload stores it unchanged with no
            // second division by 60. A null value is skipped.
            viewModel.setLiveFhdAvailableSeconds(binding.getViewModel().getLiveFhdAvailableSeconds());
            binding.setViewModel(viewModel);
            setTabData(viewModel);
        } else if (baseModel == captureModel) {
            TaskStatisticsViewModel viewModel = binding.getViewModel();
            CaptureBean captureBean = (CaptureBean) returnData;
            // The available space is divided by 1024 twice and stored as text in a plain field,
            // which the layout does not observe.
            viewModel.leftSpace = "" + captureBean.getCloudStorageAvailableSpace() / 1024 / 1024;
            // Setting the same instance again makes the binding refresh, so the new leftSpace
            // value shows up.
            binding.setViewModel(binding.getViewModel());

            //设置摄像头流量
            binding.getViewModel().setLiveFhdAvailableSeconds(captureBean.getLiveHdAvailableSeconds());
        }
    }

    @Override
    public void onLoadFail(BaseMvvmModel baseModel, String errorMsg, PagingResult... page) {

    }

    /**
     * 设置tab数据
     *
     * @param returnData
     */
    private void setTabData(TaskStatisticsViewModel returnData) {
        //任务TAG
        ArrayList<String> titleList = new ArrayList<>();
        // Only the second and third titles carry counts. For example, initTaskCount 5 gives "待处理
        // 5".
        titleList.add("所有");
        titleList.add("待处理" + " " + returnData.initTaskCount);
        titleList.add("进行中" + " " + returnData.runningTaskCount);
        titleList.add("已完成");

        Log.i("tag", "设置标题" + titleList.get(1));
        // LiveData.setValue has to be called on the main thread.
        getTitleData().setValue(titleList);
    }

}
