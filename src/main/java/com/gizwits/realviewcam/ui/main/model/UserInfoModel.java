/*
 * Fetches the logged-in user's profile and passes it to the rest of the app before notifying
 * listeners. It posts the UserInfo to the shared UserInfoViewModel LiveData, copies the user code
 * and nickname into BaseRetrofit's static fields, and saves both to user preferences.
 */
package com.gizwits.realviewcam.ui.main.model;

import com.gizwits.realviewcam.SPUtils;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.UserInfo;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.ui.user.model.UserInfoViewModel;

public class UserInfoModel extends BaseMvvmModel<UserInfo> {

    public UserInfoModel() {
        super(false,false);
    }

    @Override
    public void load() {
        super.load();
        loginRepository
                .getUserInfo()
                 .map(new HttpMapper<UserInfo>().mapper(UserInfo.class))
                .compose(rxud())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void next(UserInfo userInfo) {
                        UserInfoViewModel.INSTANCE.getMediatorLiveData().setValue(userInfo);
                        // PersonTaskListModel builds its local recording folder path from
                        // userCode, so that path follows the value set here.
                        BaseRetrofit.userCode = userInfo.getUserCode();
                        BaseRetrofit.userName = userInfo.getNickname();
                        SPUtils.setUserValue("userName",BaseRetrofit.userName);
                        SPUtils.setUserValue("userCode",BaseRetrofit.userCode);
                        notifyResultToListener(userInfo);
                    }
                });

    }
}
