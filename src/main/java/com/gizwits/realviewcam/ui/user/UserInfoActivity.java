/*
 * Shows and edits the user's profile: avatar, user name, the companies the user belongs to and the
 * account-deletion state. Starting values come from the launching intent's companyList, headUrl
 * and userName extras. Name and avatar edits go through ChangeUserInfoModel, and quitting a
 * company goes through QuitCompanyModel after a confirmation dialog. A successful quit replaces
 * the company list and flags the activity, so either back path returns RESULT_UPDATE_COMPANY to
 * the caller. The shared UserInfoViewModel live data decides whether the cancel-deletion label
 * shows and which branch the delete-account action takes.
 */
package com.gizwits.realviewcam.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.Constant;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.databinding.ActivityUserInfoBinding;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.UserInfo;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.main.model.UserInfoModel;
import com.gizwits.realviewcam.ui.main.views.menu.CompanyAdapter;
import com.gizwits.realviewcam.ui.main.views.menu.CompanyViewModel;
import com.gizwits.realviewcam.ui.main.views.menu.MenuView;
import com.gizwits.realviewcam.ui.user.model.ChangeUserInfoModel;
import com.gizwits.realviewcam.ui.user.model.DeleteAccountViewModel;
import com.gizwits.realviewcam.ui.user.model.QuitCompanyModel;
import com.gizwits.realviewcam.ui.user.model.UserInfoViewModel;
import com.gizwits.realviewcam.ui.user.views.SelectPhotoPopupWindow;
import com.jiangdg.usbcamera.UVCCameraHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 *类的用途：我的个人信息
 */
public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> implements IBaseModelListener<Object> {
    /**
     * Shared by the name and avatar paths. Each path calls setChangeHead before execute so the
     * request matches the edit.
     */
    ChangeUserInfoModel changeUserInfoModel;

    SelectPhotoPopupWindow selectPhotoPopupWindow;
    QuitCompanyModel quitCompanyModel;

    /**
     * Set once a quit succeeds and never cleared. Both back handlers read it to report the company
     * change.
     */
    boolean isQuitCompany;

    /**
     * Obtained in onResume, so it is null until the first resume. deleteAccount re-executes it
     * after a deletion request is cancelled.
     */
    private UserInfoModel userInfoModel;

    CompanyAdapter companyAdapter;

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
        return R.layout.activity_user_info;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //头部背景色
        setTitleBgColor(R.color.yellow);
        selectPhotoPopupWindow = new SelectPhotoPopupWindow(this, true, false);
        companyAdapter = new CompanyAdapter();
        binding.companyRv.setLayoutManager(new LinearLayoutManager(this));
        binding.companyRv.setAdapter(companyAdapter);
        changeUserInfoModel = new ChangeUserInfoModel();
        // Registering this activity routes the model's results to onLoadSuccess and onLoadFail.
        changeUserInfoModel.register(this);

        quitCompanyModel = new QuitCompanyModel();
        quitCompanyModel.register(this);


        ArrayList<CompanyViewModel> companyViewModels = getIntent().getParcelableArrayListExtra("companyList");
        // The companies arrive with their menu styling, so each is reset to the profile style:
        // user-info row, unselected, transparent background, black text.
        for (int i = 0; i < companyViewModels.size(); i++) {
            companyViewModels.get(i).isUserInfo = true;
            companyViewModels.get(i).isSelect = false;
            companyViewModels.get(i).bgColor = R.color.TRANSPARENT;
            companyViewModels.get(i).textColor = R.color.BLACK;
        }
        binding.headIv.setImageView(getIntent().getStringExtra("headUrl"));
        companyAdapter.setData(companyViewModels, onSelectCompanyListener);

        binding.usernameEt.setText(getIntent().getStringExtra("userName"));
        binding.usernameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    etNameGetFocus(binding.usernameEt);
                } else {
                    //失去焦点

                    String username = binding.usernameEt.getText().toString();
                    // An empty field sends nothing. A non-empty name is sent as a name change with
                    // the head flag off.
                    if (!TextUtils.isEmpty(username)) {
                        changeUserInfoModel.setChangeHead(false);
                        changeUserInfoModel.setUserName(username);
                        changeUserInfoModel.execute();
                    }

                    // Runs in both cases, so the keyboard closes even when nothing was submitted.
                    etNameLostFocus(binding.usernameEt);
                }
            }
        });

        binding.usernameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = (EditText) v;
                // A tap while the cursor is hidden goes through etNameGetFocus, so the keyboard
                // opens as well.
                if (!editText.isCursorVisible()) {
                    etNameGetFocus(editText);
                }
            }
        });

        UserInfoViewModel.INSTANCE.getMediatorLiveData().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Status 1 is the value deleteAccount treats as an open deletion request.
                // INVISIBLE rather than GONE keeps the label's space in the layout.
                if (userInfo.getDestroyStatus() == 1) {
                    binding.cancelTv.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelTv.setVisibility(View.INVISIBLE);
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from DeleteAccountActivity or the password screen
        // fetches the user info again. ViewModelProvider returns the same instance for this
        // activity each time.
        userInfoModel =new ViewModelProvider(this).get(UserInfoModel.class);
        userInfoModel.register(this);
        userInfoModel.execute();
    }

    /**
     * * 重设密码
     */
    public void setPassword(View v) {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        // The trimmed current name is passed along, and the result comes back to onActivityResult
        // under EDIT_NAME_COD.
        intent.putExtra("name", binding.usernameEt.getText().toString().trim());
        startActivityForResult(intent, ChangePasswordActivity.EDIT_NAME_COD);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down outside the focused EditText's visible rectangle, focus is cleared.
        // That fires the name field's lost-focus branch, which submits the name and hides the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && v instanceof EditText) {
                Rect r = new Rect();
                v.getGlobalVisibleRect(r);

                int rawX = (int) ev.getRawX();
                int rawY = (int) ev.getRawY();
                if (!r.contains(rawX, rawY)) {
                    v.clearFocus();

                }
            }
        }
        // The event is always passed on, so the tap still reaches its target after focus is
        // cleared.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 更改头像
     */
    public void changeHead(View v) {
        selectPhotoPopupWindow.openPopWindow();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop result: the bitmap in the "data" extra is written to a file, shown in the header,
        // then uploaded with the head flag on. A missing intent or a failed save stops before any
        // upload.
        if (requestCode == Constant.REQUEST_CROP_PHOTO) {
            Log.i(tag, "获取裁剪后的照片");
            if (data == null) {
                Log.e(tag, "获取裁剪后的照片:data为空");
                return;
            }
            Bundle extras = data.getExtras();
            if (extras == null) {
                Log.e(tag, "获取裁剪后的照片:bundle为空");

            } else {
                Log.i(tag, "获取裁剪后的照片:bundle为空");
                Bitmap bitmap = extras.getParcelable("data");
                String headPath = saveImage(bitmap);
                if (headPath == null) {
                    showShortToast("头像保存失败");
                    return;
                }
                //工作区显示裁剪后的图片
                binding.headIv.setImageView(headPath);
                Log.d("裁剪路径:", headPath);
                changeUserInfoModel.setChangeHead(true);
                changeUserInfoModel.setHeadImagePath(headPath);
                changeUserInfoModel.execute();

            }
        } else if (requestCode == ChangePasswordActivity.EDIT_NAME_COD) {
            // Only a confirmed result updates the name. It is stored on the model and shown in the
            // field, without calling execute.
            if (resultCode == RESULT_OK) {
                Log.i(tag, "修改完成");
                String username = data.getStringExtra("name");
                changeUserInfoModel.setUserName(username);
                binding.usernameEt.setText(username);
            }
        }

    }


    private void etNameLostFocus(EditText etName) {
        etName.clearFocus();

        InputMethodManager imm = (InputMethodManager) etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
    }


    private void etNameGetFocus(final EditText etName) {
        etName.requestFocus();
        // The keyboard request is posted so it runs after the focus request has been handled on
        // the UI thread. A request made while the field is not yet focused can be ignored.
        etName.post(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etName, 0);
            }
        });
    }


    MenuView.OnSelectCompanyListener onSelectCompanyListener = new MenuView.OnSelectCompanyListener() {
        @Override
        public void selectCompany(int companyId) {
            // Quitting happens only from the dialog's click listener. The reply arrives in
            // onLoadSuccess, which swaps in the returned company list.
            showAlertDialog("提示", "确定要退出?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    quitCompanyModel.setCompanyId(companyId);
                    quitCompanyModel.execute();
                }
            });
        }
    };

    public void deleteAccount(View v) {
        // Status 1 means a deletion request already exists, so this action offers to cancel it.
        // Any other status opens DeleteAccountActivity to start one.
        if (UserInfoViewModel.INSTANCE.getMediatorLiveData().getValue().getDestroyStatus() == 1) {
            new XPopup.Builder(this).asConfirm("", "确认要取消申请注销吗？",
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // A new model each time, so an earlier cancel's observer and value do not fire again.
                            DeleteAccountViewModel deleteAccountViewModel = new DeleteAccountViewModel();
                            deleteAccountViewModel.getCancelDeleteAccount().observe(UserInfoActivity.this, new Observer<Boolean>() {
                                @Override
                                public void onChanged(Boolean cancelled) {
                                    if (cancelled) {
                                        ToastUtils.showShortMsg("已取消注销申请");
                                        // Fetches the user info again so the status and the cancel
                                        // label can reflect the cancellation.
                                        userInfoModel.execute();
                                    }
                                }
                            });
                            deleteAccountViewModel.cancelDeleteAccount();
                        }
                    }).show();
        } else {
            startActivity(new Intent(this, DeleteAccountActivity.class));
        }

    }

    @Override
    public void onLoadSuccess(BaseMvvmModel model, Object result, PagingResult... pagingResults) {
        // Only quit results are handled here; results from the name, avatar and user-info models
        // that reach this listener are ignored. The quit result is cast to an ArrayList of
        // CompanyViewModel.
        if (model == quitCompanyModel) {
            isQuitCompany = true;
            ArrayList<CompanyViewModel> companyViewModels = (ArrayList<CompanyViewModel>) result;
            companyAdapter.setData(companyViewModels, onSelectCompanyListener);
        }
    }

    @Override
    public void onLoadFail(BaseMvvmModel model, String msg, PagingResult... pagingResults) {

    }

    public String saveImage(Bitmap bmp) {

        // Files go under ROOT_PATH/GizUsbcamera/<userCode>/files, one folder per user code, and
        // mkdirs creates any missing parent folders.
        File appDir = new File(UVCCameraHelper.ROOT_PATH + "/GizUsbcamera/" + BaseRetrofit.userCode + "/files");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Named by the current time in milliseconds, so 12345 gives 12345.jpg, and saves made in
        // different milliseconds don't overwrite each other.
        File file = new File(appDir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Returns the absolute path on success. On an IOException it returns null, which the
            // crop handler turns into a toast.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }



    @Override
    public void onbackEvent() {
        // Both back paths set the same result, so the caller learns of a quit however the screen
        // is left.
        if (isQuitCompany) {
            setResult(Constant.RESULT_UPDATE_COMPANY);
        }
        super.onbackEvent();
    }

    @Override
    public void onBackPressed() {
        if (isQuitCompany) {
            setResult(Constant.RESULT_UPDATE_COMPANY);
        }
        super.onBackPressed();
    }


}
