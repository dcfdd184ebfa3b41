/*
 * Shows one page of task lists, whose status filter comes from the type argument. In personal mode
 * it loads a single personal list; otherwise it loads three company lists: tasks the user created,
 * tasks the user executes, and tasks the user can view. Each list has its own paging model, and
 * all of them report to this fragment. onLoadSuccess is the shared callback: it finds the model by
 * identity, updates that model's counter label and backing list, and then gives the adapter
 * whichever list matches the selected create/execute/view button. The same selection decides which
 * model the scroll listener pages. Row actions open detail, edit, recording or live screens;
 * joining a live first fetches live info through a separate model.
 */
package com.gizwits.realviewcam.ui.main.fragment.taskList;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.BaseFragment;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.databinding.FragmentTaskNewBinding;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.CameraChannel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.LiveInfo;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.live.LiveActivity;
import com.gizwits.realviewcam.ui.live.LocalRecordLiveActivity;
import com.gizwits.realviewcam.ui.live.PersonalLiveActivity;
import com.gizwits.realviewcam.ui.live.WatchLiveActivity;
import com.gizwits.realviewcam.ui.main.MainActivity;
import com.gizwits.realviewcam.ui.main.model.PersonTaskListModel;
import com.gizwits.realviewcam.ui.main.model.TaskListModel;
import com.gizwits.realviewcam.ui.main.views.task.TaskListAdapter;
import com.gizwits.realviewcam.ui.main.views.task.TaskView;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;
import com.gizwits.realviewcam.ui.task.create.EditTaskActivity;
import com.gizwits.realviewcam.ui.task.detail.PersonalTaskDetailActivity;
import com.gizwits.realviewcam.ui.task.detail.TaskDetailsActivity;
import com.gizwits.realviewcam.ui.task.model.GetLiveInfoModel;
import com.gizwits.realviewcam.ui.task.order.EditOrderTaskActivity;
import com.gizwits.realviewcam.ui.task.order.OrderTaskActivity;
import com.jiangdg.usbcamera.UVCCameraHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskFragment extends BaseFragment<FragmentTaskNewBinding> implements IBaseModelListener<Object> {
    /**
     * Backing list for the company "created" tab. onLoadSuccess fills it: a first page replaces
     * its contents and later pages are appended. The adapter receives this list object directly
     * through setData.
     */
    List<TaskViewModel> taskViewModels = new ArrayList<>();
    List<TaskViewModel> executeTaskViewModels = new ArrayList<>();
    List<TaskViewModel> viewTaskViewModels = new ArrayList<>();
    List<TaskViewModel> personTaskViewModels = new ArrayList<>();
    TaskListAdapter taskListAdapter;
    /**
     * Status filters for the company models, indexed by the type argument. Type must be 0 to 3,
     * otherwise onViewCreated throws ArrayIndexOutOfBoundsException.
     */
    static final String[] companyType = {"","INITIALIZED", "RUNNING","FINISH"};
    /**
     * Personal-mode counterpart of companyType, using the same index. For example, type 2 gives
     * RUNNING for the company models and PRE_LIVE for the personal model.
     */
    static final String[] personType = {"","ORDER", "PRE_LIVE","FINISH"};
    /**
     * The three company models differ only in the creator, executor and view settings applied in
     * onViewCreated.
     */
    TaskListModel taskListModel, executeTaskListModel, viewTaskListModel;
    /**
     * A single instance is reused for every joinLive call; its task id is set again before each
     * execute.
     */
    GetLiveInfoModel getLiveInfoModel;
    boolean isPersonal;
    int type;
    PersonTaskListModel personTaskListModel;

    /**
     * Stores type and isPersonal in the fragment arguments, which onViewCreated reads back, so the
     * fragment must be created through this factory.
     */
    public static TaskFragment newInstance(int type, boolean isPersonal) {
        TaskFragment fragment = new TaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isPersonal", isPersonal);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter starts empty and gets its data only from onLoadSuccess or a tab click.
        taskListAdapter = new TaskListAdapter(this, taskListOnClickListener);
        binding.taskRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.taskRv.setAdapter(taskListAdapter);

        // Requests the next page when scrolling stops near the end of the list. hasLoadMore allows
        // at most one request per drag gesture, because it is cleared only when a new drag starts.
        binding.taskRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private static final int THRESHOLD_LOAD_MORE = 1;
            private boolean hasLoadMore;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 用户开始拖动列表，更新 hasLoadMore 状态
                    hasLoadMore = false;
                }

                // This check runs for both the SETTLING and the IDLE state that follow one drag;
                // the latch stops the second state from requesting the same page again.
                if (newState != RecyclerView.SCROLL_STATE_DRAGGING && !hasLoadMore) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    int adapterItemCount = recyclerView.getAdapter().getItemCount();

                    // Example: with 20 items and last visible position 18, remaining is 20 - 18 -
                    // 1 = 1, which is within the threshold, so loading is triggered.
                    int remainingItemCount = adapterItemCount - lastVisibleItemPosition - 1;
                    if (remainingItemCount <= THRESHOLD_LOAD_MORE) {
                        hasLoadMore = true; // 标记已经触发过加载更多
                        // Only the model behind the selected tab is paged; for the create tab,
                        // that is the personal or the company model depending on isPersonal.
                        if(binding.createTv.isSelected()){
                            if(isPersonal)
                                personTaskListModel.loadNextPage();
                            else
                                taskListModel.loadNextPage();
                        }
                        if(binding.executeTv.isSelected())
                            executeTaskListModel.loadNextPage();
                        if(binding.viewTv.isSelected())
                            viewTaskListModel.loadNextPage();
                    }
                }
            }
        });

        // getArguments() is dereferenced directly, so it must be non-null; newInstance guarantees
        // that.
        isPersonal = this.getArguments().getBoolean("isPersonal",false);
        type = this.getArguments().getInt("type");

        taskListAdapter.setPersonal(isPersonal);

        binding.filterLlt.setVisibility(View.GONE);

        // All four models are created in either mode, so refresh can switch between personal and
        // company without rebuilding anything.
        personTaskListModel = new PersonTaskListModel(personType[type]);
        personTaskListModel.setCreateId(BaseRetrofit.uid);
        personTaskListModel.register(this);

        taskListModel = new TaskListModel(companyType[type]);
        // Creator and executor ids are set crosswise on the created and execute models, so the two
        // return different task sets. The view model sets neither id and uses the view flag
        // instead.
        taskListModel.setCreateId(BaseRetrofit.uid);
        taskListModel.setExecuteId(-1);
        taskListModel.register(this);

        executeTaskListModel = new TaskListModel(companyType[type]);
        executeTaskListModel.setExecuteId(BaseRetrofit.uid);
        executeTaskListModel.setCreateId(-1);
        executeTaskListModel.register(this);

        viewTaskListModel = new TaskListModel(companyType[type]);
        viewTaskListModel.setView(true);
        viewTaskListModel.register(this);

        if(isPersonal){
            // The personal load is posted to the RecyclerView's message queue, so it runs after
            // the rest of this method; company loads start right away.
            binding.taskRv.post(new Runnable() {
                @Override
                public void run(){
                    personTaskListModel.execute();
                }
            });
        }else {
            taskListModel.execute();
            executeTaskListModel.execute();
            viewTaskListModel.execute();
        }

        // Built with -1; joinLive sets the real task id before each execute.
        getLiveInfoModel = new GetLiveInfoModel(-1);
        getLiveInfoModel.register(this);

        // The create tab is selected by default, which matches what onLoadSuccess shows before the
        // user clicks.
        binding.createTv.setSelected(true);
        binding.createTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.executeTv.setSelected(false);
                binding.viewTv.setSelected(false);
                binding.createTv.setSelected(true);
                // Tab clicks only swap the adapter's source list; nothing is reloaded, so the
                // pages already fetched for that tab are shown.
                taskListAdapter.setData(isPersonal ? personTaskViewModels : taskViewModels);
            }
        });

        binding.executeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.executeTv.setSelected(true);
                binding.viewTv.setSelected(false);
                binding.createTv.setSelected(false);
                taskListAdapter.setData(executeTaskViewModels);
            }
        });

        binding.viewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.executeTv.setSelected(false);
                binding.viewTv.setSelected(true);
                binding.createTv.setSelected(false);
                taskListAdapter.setData(viewTaskViewModels);
            }
        });
    }

    /**
     * Switches to the create tab only when the mode changes, then re-executes the models of the
     * new mode, whose results arrive in onLoadSuccess. In company mode the filter bar stays as it
     * is until a load with a nonzero total shows it.
     */
    public void refresh(boolean isPersonal){
        if(this.isPersonal != isPersonal){
            binding.executeTv.setSelected(false);
            binding.viewTv.setSelected(false);
            binding.createTv.setSelected(true);
            taskListAdapter.setData(isPersonal ? personTaskViewModels : taskViewModels);
        }
        this.isPersonal = isPersonal;
        taskListAdapter.setPersonal(isPersonal);
        if(isPersonal)
            binding.filterLlt.setVisibility(View.GONE);
        if(isPersonal)
            personTaskListModel.execute();
        else {
            taskListModel.execute();
            executeTaskListModel.execute();
            viewTaskListModel.execute();
        }
    }

    /**
     * Resets all three tab labels to a zero count and clears the three company lists. The adapter
     * is then pointed at the emptied created list.
     */
    public void cleanView(boolean isPersonal) {
        if(isPersonal)
            binding.filterLlt.setVisibility(View.GONE);
        this.isPersonal = isPersonal;
        binding.executeTv.setSelected(false);
        binding.viewTv.setSelected(false);
        binding.createTv.setSelected(true);
        binding.createTv.setText("发起 0");
        binding.executeTv.setText("执行 0");
        binding.viewTv.setText("观看 0");
        taskViewModels.clear();
        executeTaskViewModels.clear();
        viewTaskViewModels.clear();
        taskListAdapter.setData(taskViewModels);
    }

    /**
     * Passed to the adapter in onViewCreated; each callback opens a screen with the row's data, or
     * starts a live-info fetch.
     */
    TaskView.TaskListOnClickListener taskListOnClickListener = new TaskView.TaskListOnClickListener() {
        @Override
        public void selectTask(int taskId) {
            // The detail screen depends on the mode at the time of the click, not on the mode in
            // which the row was loaded.
            Intent intent = new Intent(getActivity(), isPersonal?PersonalTaskDetailActivity.class : TaskDetailsActivity.class);
            intent.putExtra("taskId", taskId);
            startActivity(intent);
        }

        @Override
        public void editTask(TaskViewModel viewModel) {
            Intent intent = new Intent(getActivity(), EditTaskActivity.class);
            intent.putExtra("title", viewModel.title);
            intent.putExtra("content", viewModel.content);
            intent.putExtra("finishTime", viewModel.finishTime);
            intent.putExtra("execute", viewModel.executePeople);
            intent.putExtra("executeId", viewModel.executeId);
            intent.putExtra("id", viewModel.id);
            // URLs and ids are split into two parallel lists in the same order, so the edit screen
            // can pair entry i of one with entry i of the other. Both extras are absent when
            // imageUrls is null.
            if (viewModel.imageUrls != null) {
                ArrayList<String> urls = new ArrayList<>();
                ArrayList<Integer> ids = new ArrayList<>();
                for (int i = 0; i < viewModel.imageUrls.size(); i++) {
                    urls.add(viewModel.imageUrls.get(i).getUrl());
                    ids.add(viewModel.imageUrls.get(i).getId());
                }
                intent.putStringArrayListExtra("urls",urls);
                intent.putIntegerArrayListExtra("ids",ids);
            }
            startActivity(intent);
        }

        @Override
        public void localRecord(String taskName, int taskId) {
            // Guard shared by the three camera actions. Missing permissions trigger a request and
            // abort, so the user must tap again after granting; a disconnected USB camera shows a
            // "connect the camera first" toast and aborts.
            if (!hasPermissions()) {
                ActivityCompat.requestPermissions(getActivity(), BaseActivity.perms, BaseActivity.PERMISSION_REQUEST_CODE_CLICK);
                return;
            }
            if (!UVCCameraHelper.getInstance().isConnected()){
                ToastUtils.showShortMsg("请先连接摄像头");
                return;
            }
            Intent intent = new Intent(getActivity(), LocalRecordLiveActivity.class);
            intent.putExtra("taskId", taskId);
            intent.putExtra("title", taskName);
            startActivity(intent);
        }

        @Override
        public void orderLive(TaskBean bean) {
            Intent intent = new Intent(TaskFragment.this.getActivity(), OrderTaskActivity.class);
            intent.putExtra("task", bean);
            startActivity(intent);
        }

        @Override
        public void editOrder(TaskBean bean) {
            Intent intent = new Intent(TaskFragment.this.getActivity(), EditOrderTaskActivity.class);
            intent.putExtra("task", bean);
            startActivity(intent);
        }

        @Override
        public void startLive(String taskName, int taskId) {
            if (!hasPermissions()) {
                ActivityCompat.requestPermissions(getActivity(), BaseActivity.perms, BaseActivity.PERMISSION_REQUEST_CODE_CLICK);
                return;
            }

            if (!UVCCameraHelper.getInstance().isConnected()){
                ToastUtils.showShortMsg("请先连接摄像头");
                return;
            }

            Intent intent = new Intent(getActivity(), LiveActivity.class);
            intent.putExtra("taskId", taskId);
            intent.putExtra("title", taskName);
            startActivity(intent);
        }

        @Override
        public void startPersonLive(String taskName, int id, int taskId) {
            if (!hasPermissions()) {
                ActivityCompat.requestPermissions(getActivity(), BaseActivity.perms, BaseActivity.PERMISSION_REQUEST_CODE_CLICK);
                return;
            }
            if (!UVCCameraHelper.getInstance().isConnected()){
                ToastUtils.showShortMsg("请先连接摄像头");
                return;
            }
            Intent intent = new Intent(getActivity(), PersonalLiveActivity.class);
            intent.putExtra("taskId", taskId);
            intent.putExtra("id", id);
            intent.putExtra("title", taskName);
            startActivity(intent);
        }

        @Override
        public void joinLive(int taskId) {
            // Does not navigate itself: the watch screen opens in onLoadSuccess once this model
            // returns its LiveInfo.
            getLiveInfoModel.setTaskId(taskId);
            getLiveInfoModel.execute();
        }
    };

    /**
     * Returns false at the first permission in MainActivity.perms that is not granted.
     */
    private boolean hasPermissions() {
        for (String perm : MainActivity.perms){
            if (ContextCompat.checkSelfPermission(getActivity(), perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel model, Object data, PagingResult... pagingResults) {
        // Results are routed by comparing model identity against the five registered models.
        if(model == getLiveInfoModel){
            LiveInfo liveInfo = (LiveInfo) data;
            Intent intent = new Intent(getActivity(), WatchLiveActivity.class);
            intent.putExtra("taskId", liveInfo.getTaskId());
            // Copies the live connection fields into a CameraChannel extra for the watch screen.
            // The early return leaves the task lists and the adapter untouched.
            CameraChannel cameraChannel = new CameraChannel();
            cameraChannel.setChannel(liveInfo.getChannel());
            cameraChannel.setJoinUserId(liveInfo.getJoinUserId());
            cameraChannel.setLiveToken(liveInfo.getLiveToken());
            cameraChannel.setCollectorUid(liveInfo.getCollectorUid());
            cameraChannel.setStartTime(liveInfo.getStartTime());
            intent.putExtra("cameraChannel", cameraChannel);
            startActivity(intent);
            return;
        }else if (model == taskListModel) {
            // The label shows the server's total count across all pages, not the number of items
            // loaded so far.
            binding.createTv.setText("发起 " + pagingResults[0].totalElements);
            if(pagingResults[0].totalElements != 0 && !isPersonal) {
                hindEmptyView();
                binding.filterLlt.setVisibility(View.VISIBLE);
            }
            // A first page replaces the list and later pages append. After refresh, for example,
            // two previously loaded pages collapse back to the new first page.
            if (pagingResults != null && pagingResults.length > 0 && pagingResults[0].isFirstPage) {
                taskViewModels.clear();
            }
            taskViewModels.addAll((List) data);
        } else if (model == executeTaskListModel) {
            // Execute results that arrive while in personal mode are discarded, and the label and
            // list are left unchanged.
            if(!isPersonal){
                binding.executeTv.setText("执行 " + pagingResults[0].totalElements);
                if (pagingResults[0].totalElements != 0) {
                    binding.filterLlt.setVisibility(View.VISIBLE);
                    hindEmptyView();
                }
                if (pagingResults != null && pagingResults.length > 0 && pagingResults[0].isFirstPage) {
                    executeTaskViewModels.clear();
                }
                executeTaskViewModels.addAll((List) data);
            }
        } else if (model == viewTaskListModel) {
            if(pagingResults[0].totalElements != 0 && !isPersonal) {
                binding.filterLlt.setVisibility(View.VISIBLE);
                hindEmptyView();
            }
            binding.viewTv.setText("观看 " + pagingResults[0].totalElements);
            if (pagingResults != null && pagingResults.length > 0 && pagingResults[0].isFirstPage) {
                viewTaskViewModels.clear();
            }
            viewTaskViewModels.addAll((List) data);
        } else if (model == personTaskListModel) {
            if (pagingResults != null && pagingResults.length > 0 && pagingResults[0].isFirstPage) {
                personTaskViewModels.clear();
            }
            personTaskViewModels.addAll((List) data);
            // In personal mode, the empty view is hidden once items exist; in the company
            // branches, it is hidden when the server total is nonzero.
            if(!personTaskViewModels.isEmpty())
                hindEmptyView();
        }
        // After every list result, the adapter is rebound to the selected tab's list, even when
        // the result belonged to another tab.
        if (binding.createTv.isSelected()) {
            if(isPersonal) {
                taskListAdapter.setData(personTaskViewModels);
            }else {
                taskListAdapter.setData(taskViewModels);
            }
        }
        if (binding.executeTv.isSelected()) {
            taskListAdapter.setData(executeTaskViewModels);
        }
        if (binding.viewTv.isSelected()) {
            taskListAdapter.setData(viewTaskViewModels);
        }
    }

    /**
     * Load failures leave the lists, labels and adapter unchanged.
     */
    @Override
    public void onLoadFail(BaseMvvmModel model, String message, PagingResult... pagingResults) {

    }

    /**
     * Hides the empty placeholder; nothing in this class makes it visible again.
     */
    private void hindEmptyView() {
        binding.emptyCl.setVisibility(View.GONE);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_task_new;
    }
}
