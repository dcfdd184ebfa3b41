/*
 * Drives the home screen: it binds a MainViewModel, loads the user profile and the company list
 * through two models, and fills the statistics view, invitation fragment, task tabs and side menu
 * from their results. Both models report back to this activity, and onLoadSuccess tells them apart
 * by identity. The static BaseRetrofit.companyId is the shared mode switch: 0 means personal mode,
 * -1 means no company chosen, and any other value is a company. Selecting a company in the menu,
 * or returning from the user info screen, clears every module and reloads the company list, which
 * then refreshes them again. A USB camera helper reports attach, connect and disconnect events
 * that update the connection text and icon, and onResume registers it again and resyncs that
 * display.
 */
package com.gizwits.realviewcam.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.SPUtils;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.Constant;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.databinding.ActivityMainNewBinding;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.UserInfo;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.TokenManager;
import com.gizwits.realviewcam.ui.live.PersonalLiveActivity;
import com.gizwits.realviewcam.ui.live.PersonalLocalRecordLiveActivity;
import com.gizwits.realviewcam.ui.login.LoginActivity;
import com.gizwits.realviewcam.ui.main.about.AboutActivity;
import com.gizwits.realviewcam.ui.main.fragment.invitation.InvitationFragment;
import com.gizwits.realviewcam.ui.main.fragment.taskList.TaskFragment;
import com.gizwits.realviewcam.ui.main.fragment.taskList.TaskFragmentAdapter;
import com.gizwits.realviewcam.ui.main.model.CompanyModel;
import com.gizwits.realviewcam.ui.main.model.UserInfoModel;
import com.gizwits.realviewcam.ui.main.scan.ScanQrCodeActivity;
import com.gizwits.realviewcam.ui.main.views.menu.CompanyViewModel;
import com.gizwits.realviewcam.ui.main.views.menu.MenuView;
import com.gizwits.realviewcam.ui.task.create.CreateTaskActivity;
import com.gizwits.realviewcam.ui.task.order.PersonalOrderTaskActivity;
import com.gizwits.realviewcam.ui.user.UserInfoActivity;
import com.gizwits.realviewcam.ui.user.model.UserInfoViewModel;
import com.gizwits.realviewcam.upload.UploadService;
import com.google.android.material.tabs.TabLayout;
import com.jiangdg.usbcamera.UVCCameraHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Both userInfoModel and companyModel are registered with this activity, so onLoadSuccess and
 * onLoadFail receive results from both and compare the model reference to decide which branch
 * runs.
 */
public class MainActivity extends BaseActivity<ActivityMainNewBinding> implements IBaseModelListener<Object> {

    MainViewModel mainViewModel;

    private UVCCameraHelper mCameraHelper;

    //公司信息
    CompanyModel companyModel;

    //用户信息
    UserInfoModel userInfoModel;

    TaskFragmentAdapter taskFragmentAdapter;

    List<TaskFragment> fragments;

    InvitationFragment invitationFragment;

    /**
     * True while a permission request from the attach callback is pending, so repeated attach
     * events do not issue more requests; it is cleared only when a device detaches.
     */
    private boolean isRequest;

    /**
     * Maps USB camera events onto the connection status text and icon in mainViewModel, which the
     * bound layout displays.
     */
    UVCCameraHelper.OnMyDevConnectListener listener = new UVCCameraHelper.OnMyDevConnectListener() {
        @Override
        public void onAttachDev(UsbDevice device) {
            Log.i(tag, "开始请求权限:" + device.getDeviceName());

            Log.i(tag, "设备ProductId:" + device.getProductId());
            // Only the first attach since the last detach asks for permission, and it always asks
            // for the device at index 0 of the helper's list.
            if (!isRequest) {
                isRequest = true;
                if (mCameraHelper != null) {
                    mCameraHelper.requestPermission(0);
                } else {
                    Log.e(tag, "数据异常：mCameraHelper == null");
                }
            } else {
                Log.i(tag, "权限正在申请中...");
            }
        }

        @Override
        public void onDettachDev(UsbDevice device) {
            Log.e(tag, "onDettachDev:设备未连接");
            if (isRequest) {
                isRequest = false;
            }

            // Detach and disconnect set the same disconnected text and icon, so the display
            // matches whichever of the two arrives.
            mainViewModel.getConnectStatus().set(getString(R.string.disconnect));

            mainViewModel.getConnectIcon().set(R.mipmap.home_not_connected_icon);

        }

        @Override
        public void onConnectDev(UsbDevice device, boolean isConnected) {
            Log.e(tag, "onConnect：设备连接");
            mainViewModel.getConnectStatus().set(getString(R.string.connected));

            mainViewModel.getConnectIcon().set(R.mipmap.home_connected_icon);
        }

        @Override
        public void onDisConnectDev(UsbDevice device) {
            Log.e(tag, "onDisConnectDev：设备断开");
            // The camera is closed before the status changes, so a later connect starts from a
            // closed camera.
            mCameraHelper.closeCamera();

            mainViewModel.getConnectStatus().set(getString(R.string.disconnect));

            mainViewModel.getConnectIcon().set(R.mipmap.home_not_connected_icon);

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts as disconnected with zero invitations before the binding is set, so the layout
        // shows no empty values before any USB event or load result arrives.
        mainViewModel = new MainViewModel();
        mainViewModel.getConnectIcon().set(R.mipmap.home_not_connected_icon);
        mainViewModel.getConnectStatus().set("未连接");
        mainViewModel.getInvitCount().set("0");
        binding.setViewModel(mainViewModel);

        userInfoModel = new UserInfoModel();
        // The user info model is only registered here; onResume runs it, so the profile loads once
        // the activity becomes visible.
        userInfoModel.register(this);
        invitationFragment = new InvitationFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.invitation_fragment, invitationFragment);
        fragmentTransaction.commit();

        //企业信息列表
        companyModel = new CompanyModel();
        companyModel.register(this);
        companyModel.execute();


        // The helper is obtained through getInstance(), and the listener passed to initUSBMonitor
        // is what forwards USB events to this screen.
        mCameraHelper = UVCCameraHelper.getInstance();
        mCameraHelper.setDefaultFrameFormat(1);

        mCameraHelper.initUSBMonitor(this, null, listener);

        // Pull-to-refresh runs both loads again; the spinner is stopped only when the company
        // result or its failure arrives.
        binding.refreshLt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                userInfoModel.execute();
                companyModel.execute();
            }
        });

        //侧边栏打开时不显示遮罩
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT);
        // Called with the id of the company chosen in the side menu, where 0 selects personal
        // mode.
        binding.menuView.setOnSelectCompanyListener(new MenuView.OnSelectCompanyListener() {
            @Override
            public void selectCompany(int companyId) {
                Log.i(tag, "selectCompany" + companyId);
                //关闭侧边栏
                binding.drawerLayout.closeDrawer(binding.menuRlt);
                // Choosing the company that is already active only closes the drawer and changes
                // nothing else.
                if (BaseRetrofit.companyId == companyId) {
                    return;
                }
                // The in-memory id is used by later requests, and the saved value keeps the choice
                // for the next launch.
                BaseRetrofit.companyId = companyId;
                SPUtils.setUserValue("companyId", companyId);

                //companyId 为0时，表示个人
                mainViewModel.isPersonal = companyId == 0;

                // Copies the mode into the shared UserInfoViewModel singleton so other screens see
                // the same personal or company state.
                UserInfoViewModel.INSTANCE.setPersonal(mainViewModel.isPersonal);

                // Old company data is cleared before the reload, so the previous company's figures
                // do not stay on screen while the new list loads.
                resetAllView();

                binding.setViewModel(mainViewModel);
                //公司信息
                companyModel.execute();

                // Shows the spinner for the reload; onLoadSuccess or onLoadFail for companyModel
                // turns it off.
                binding.refreshLt.setRefreshing(true);
            }
        });
        checkPermission(PERMISSION_REQUEST_CODE_START);


        // The upload service is started on every onCreate.
        Intent intentUpload = new Intent(MainActivity.this, UploadService.class);
        startService(intentUpload);

        // A long press on the connection label lets the user choose a camera by hand when the
        // automatic request did not target the right device.
        binding.connectTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mCameraHelper == null) {
                    return false;
                }
                //搜索可用设备
                List<UsbDevice> devices = mCameraHelper.getEffectiveDevice();
                // deviceNames lines up with devices by index, so the chosen position is also the device
                // index passed to requestPermission.
                String[] deviceNames = new String[devices.size()];

                for (int i = 0; i < devices.size(); i++) {
                    deviceNames[i] = devices.get(i).getProductName();
                }
                String tips = "选择设备";
                // With no devices the popup still opens, showing an empty list and a hint to check
                // the connection.
                if (devices.size() == 0) {
                    tips = "无可用设备，请检查设备是否连接";
                }
                XPopup.Builder builder = new XPopup.Builder(MainActivity.this) ;
                builder.asCenterList(tips, deviceNames, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (mCameraHelper != null) {
                            mCameraHelper.requestPermission(position);
                        }
                    }
                }).show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    public void createTask(View view) {

        Intent intent = new Intent(MainActivity.this, CreateTaskActivity.class);
        startActivityForResult(intent, Constant.REQUEST_UPDATE);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Creates and initializes the helper again if it is missing, with the same frame format
        // and listener as onCreate.
        if (mCameraHelper == null) {
            Log.e(tag, "摄像头模块初始化失败，尝试重新注册");
            mCameraHelper = UVCCameraHelper.getInstance();
            mCameraHelper.setDefaultFrameFormat(1);
            mCameraHelper.initUSBMonitor(this, null, listener);
        }
        // USB events are registered on every resume and unregistered only in onDestroy.
        mCameraHelper.registerUSB();

        // The connected state is read straight from the helper, so the status is correct on each
        // return even if no event reached the listener.
        if (mCameraHelper != null) {
            if (mCameraHelper.isConnected()) {
                mainViewModel.getConnectStatus().set(getString(R.string.connected));
                mainViewModel.getConnectIcon().set(R.mipmap.home_connected_icon);
            } else {
                mainViewModel.getConnectStatus().set(getString(R.string.disconnect));
                mainViewModel.getConnectIcon().set(R.mipmap.home_not_connected_icon);
            }
        }

        // Invitations are refreshed only in company mode, where companyId is not 0.
        if (BaseRetrofit.companyId != 0) {
            invitationFragment.refresh(mainViewModel.isPersonal);
        }
        // Skipped when companyId is -1, the value left by logout and used as the default.
        if (BaseRetrofit.companyId != -1) {
            binding.statisticView.refresh(mainViewModel.isPersonal);
            //监听任务的变化
            binding.statisticView.getTitleData().observe(this, new Observer<ArrayList<String>>() {
                @Override
                public void onChanged(ArrayList<String> strings) {
                    // Titles from the statistics view are applied only after setTaskFragment has
                    // built the adapter; earlier updates are dropped.
                    if (taskFragmentAdapter != null) {
                        taskFragmentAdapter.setTitles(strings);
                        binding.taskTab.setCountTab(strings);
                    }
                }
            });
        }

        // Same as companyId == 0: for example, with companyId 5 or -1 the mode is company, and
        // with 0 it is personal.
        mainViewModel.isPersonal = !(BaseRetrofit.companyId != 0);

        UserInfoViewModel.INSTANCE.setPersonal(mainViewModel.isPersonal);
        // Both loads run on every resume, so the data is reloaded each time the activity returns
        // to the front.
        userInfoModel.execute();
        companyModel.execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCameraHelper != null) {
            mCameraHelper.unregisterUSB();
        }
    }


    @Override
    public String getBaseTitle() {
        return "";
    }

    @Override
    public boolean hideTitle() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main_new;
    }


    /**
     * The first call builds four task fragments with indexes 0 to 3, sets up the adapter, and sets
     * the tab titles for the current mode. Later calls only refresh the existing fragments with
     * the current mode. Titles are not rebuilt here on later calls; resetAllView handles them.
     */
    public void setTaskFragment() {

        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {

                fragments.get(i).refresh(mainViewModel.isPersonal);
            }
            return;
        }


        List<String> titles = new ArrayList<>();

        fragments = new ArrayList<>();
        TaskFragment taskFragment = TaskFragment.newInstance(0, mainViewModel.isPersonal);
        fragments.add(taskFragment);
        TaskFragment taskFragment2 = TaskFragment.newInstance(1, mainViewModel.isPersonal);
        fragments.add(taskFragment2);
        TaskFragment taskFragment3 = TaskFragment.newInstance(2, mainViewModel.isPersonal);
        fragments.add(taskFragment3);
        TaskFragment taskFragment4 = TaskFragment.newInstance(3, mainViewModel.isPersonal);
        fragments.add(taskFragment4);

        // The titles follow the fragment indexes 0 to 3. Personal and company modes share the
        // first and third labels but differ in the second and fourth.
        if (mainViewModel.isPersonal) {
            titles.add("所有");
            titles.add("已预约");
            titles.add("进行中");
            titles.add("已结束");
        } else {
            titles.add("所有");
            titles.add("待处理");
            titles.add("进行中");
            titles.add("已完成");
        }
        taskFragmentAdapter = new TaskFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        binding.taskVp.setAdapter(taskFragmentAdapter);
        binding.taskTab.setupWithViewPager(binding.taskVp);
        binding.taskTab.setCountTab(titles);
        // A limit of 4 with four pages keeps every task page alive when the user switches tabs.
        binding.taskVp.setOffscreenPageLimit(4);

        //选中监听 的样式不一样
        binding.taskTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.taskTab.setTableSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                binding.taskTab.setTableSelect(tab);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The create-task and personal-order screens both use REQUEST_UPDATE, so a matching result
        // refreshes the task fragments.
        if (requestCode == Constant.REQUEST_UPDATE && resultCode == Constant.RESULT_UPDATE) {
            setTaskFragment();
        }
        // The user info screen returns this result after changing the company. The mode is rebuilt
        // from the companyId already stored in BaseRetrofit, and the same reset and reload used
        // for a menu selection follow.
        if (requestCode == Constant.REQUEST_UPDATE_COMPANY && resultCode == Constant.RESULT_UPDATE_COMPANY) {
            //companyId 为0时，表示个人
            mainViewModel.isPersonal = (BaseRetrofit.companyId == 0);
            resetAllView();

            binding.setViewModel(mainViewModel);
            //公司信息
            companyModel.execute();

            binding.refreshLt.setRefreshing(true);


        }
    }


    @Override
    public void onLoadSuccess(BaseMvvmModel model, Object data, PagingResult... pagingResults) {

        if (model == userInfoModel) {
            UserInfo userInfo = (UserInfo) data;
            mainViewModel.getUserName().set(userInfo.getNickname());
            // A null avatar URL keeps the previous headUrl and image.
            if (userInfo.getHeadImgUrl() != null) {
                mainViewModel.headUrl = userInfo.getHeadImgUrl();
                binding.homeHeadIv.setImageView(userInfo.getHeadImgUrl());
            }

            // Available capture seconds are shown only in personal mode, taken from the user's
            // capture info.
            if (mainViewModel.isPersonal) {
                Log.i(tag, "设置流量数据");
                binding.statisticView.setLiveFhdAvailableSeconds(userInfo.getCaptureInfoVo().getLiveFhdAvailableSeconds());
            }

        } else if (model == companyModel) {
            ArrayList<CompanyViewModel> responseData = (ArrayList<CompanyViewModel>) data;
            // The mode is recomputed from companyId on every company result, so all the refreshes
            // below use the current mode.
            mainViewModel.isPersonal = (BaseRetrofit.companyId == 0);
            binding.setViewModel(mainViewModel);
            mainViewModel.companyViewModelList = responseData;

            // Cleared first, so the company name stays empty if no entry in the list is marked
            // selected.
            mainViewModel.getCompany().set("");
            //显示选中的公司名称
            for (int i = 0; i < responseData.size(); i++) {
                if (responseData.get(i).isSelect) {
                    mainViewModel.getCompany().set(responseData.get(i).name);
                    break;
                }
            }
            //模块数据刷新
            binding.statisticView.refresh(mainViewModel.isPersonal);

            invitationFragment.refresh(mainViewModel.isPersonal);

            // The first company result builds the task tabs; later results only refresh them.
            setTaskFragment();


            // Ends the spinner started by pull-to-refresh, a company switch or a return from user
            // info.
            binding.refreshLt.setRefreshing(false);
        }


        // The menu is refreshed after either model succeeds, using the latest name, avatar and
        // company list.
        binding.menuView.setDataToView(mainViewModel);

    }

    @Override
    public void onLoadFail(BaseMvvmModel model, String errorMsg, PagingResult... pagingResults) {
        // Only a company load failure stops the spinner; a user info failure does nothing here.
        if (model == companyModel) {
            binding.refreshLt.setRefreshing(false);
        }
    }

    /**
     * Toggles the side drawer from its current state.
     */
    public void showMenu(View view) {
        if (binding.drawerLayout.isDrawerOpen(binding.menuRlt)) {
            binding.drawerLayout.closeDrawer(binding.menuRlt);
        } else {
            binding.drawerLayout.openDrawer(binding.menuRlt);
        }
    }


    /**
     * Clears the saved and in-memory credentials and sets companyId to -1. It clears the token
     * manager, opens the login screen with FLAG_ACTIVITY_CLEAR_TOP, and finishes this activity.
     */
    public void logout(View view) {
        //清除登录保存的信息
        SPUtils.setUserValue("token", "");
        SPUtils.setUserValue("uid", -1);
        //默认值定义为-1，如果companyId=0，设置为个人模式
        SPUtils.setUserValue("companyId", -1);
        SPUtils.setUserValue("userCode", "");
        SPUtils.setUserValue("userName", "");

        BaseRetrofit.companyId = -1;
        BaseRetrofit.uid = -1;
        BaseRetrofit.token = "";
        BaseRetrofit.userCode = "";
        BaseRetrofit.userName = "";
        //退出登录
        TokenManager.clear();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Started with REQUEST_UPDATE_COMPANY, so a company change made there comes back through
     * onActivityResult.
     */
    public void userInfo(View view) {

        //修改头像，名称，企业数据 带到编辑页面
        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("userName", mainViewModel.getUserName().get());
        intent.putExtra("headUrl", mainViewModel.headUrl);
        intent.putParcelableArrayListExtra("companyList", mainViewModel.companyViewModelList);
        startActivityForResult(intent, Constant.REQUEST_UPDATE_COMPANY);
    }

    public void about(View view) {

        startActivity(new Intent(this, AboutActivity.class));
    }

    public void banClick(View view) {

    }

    /**
     * Requires the permissions first and then a connected camera, each ending the call early with
     * a request or a toast. The camera check reads the helper singleton, not the field.
     */
    public void personLocalRecord(View view) {

        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, perms, PERMISSION_REQUEST_CODE_CLICK);
            return;
        }
        //只有直播端连接摄像头之后才可以开启直播
        if (!UVCCameraHelper.getInstance().isConnected()) {
            ToastUtils.showShortMsg("请先连接摄像头");
            return;
        }

        startActivity(new Intent(this, PersonalLocalRecordLiveActivity.class));
    }

    public void personLive(View view) {
        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, perms, PERMISSION_REQUEST_CODE_CLICK);
            return;
        }
        //只有直播端连接摄像头之后才可以开启直播
        if (!UVCCameraHelper.getInstance().isConnected()) {
            ToastUtils.showShortMsg("请先连接摄像头");
            return;
        }

        Intent intent = new Intent(this, PersonalLiveActivity.class);

        // headUrl stays null until a user info load returns an avatar URL.
        intent.putExtra("headUrl", mainViewModel.headUrl);

        startActivity(intent);
    }


    public void personOrder(View view) {

        Intent intent = new Intent(MainActivity.this, PersonalOrderTaskActivity.class);
        // Uses REQUEST_UPDATE, so an update result from the order screen refreshes the task list.
        startActivityForResult(intent, Constant.REQUEST_UPDATE);

    }

    public void scanCode(View view) {

        Intent intent = new Intent(this, ScanQrCodeActivity.class);
        startActivity(intent);
    }


    /**
     * Sends the user to the home screen instead of calling super, so back never finishes this
     * activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Clears the statistics view, invitations and task fragments for the current mode, then
     * returns to the first tab. When the adapter exists, it rebuilds the mode's titles and
     * attaches the adapter to the pager again with setupWithViewPager, so the tabs are recreated
     * with the new labels.
     */
    public void resetAllView() {
        //重置各模块视图
        binding.statisticView.cleanView(mainViewModel.isPersonal);
        invitationFragment.cleanView(mainViewModel.isPersonal);

        if (taskFragmentAdapter != null) {
            List<String> titles = new ArrayList<>();

            if (mainViewModel.isPersonal) {
                titles.add("所有");
                titles.add("已预约");
                titles.add("进行中");
                titles.add("已结束");
            } else {
                titles.add("所有");
                titles.add("待处理");
                titles.add("进行中");
                titles.add("已完成");
            }

            taskFragmentAdapter.setTitles(titles);
            binding.taskVp.setAdapter(taskFragmentAdapter);
            binding.taskTab.setupWithViewPager(binding.taskVp);
        }
        if (fragments != null) {
            for (TaskFragment fragment : fragments) {

                fragment.cleanView(mainViewModel.isPersonal);
            }
        }
        binding.taskVp.setCurrentItem(0, true);

    }
}
