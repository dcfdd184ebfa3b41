/*
 * Sends phone and pwd on load. On success, saveSession stores the session and then the listener
 * gets the full login result. saveSession is also called by GetCodeModel, so the code sign-in and
 * the password sign-in leave the same state behind.
 */
package com.gizwits.realviewcam.ui.login.model;

import com.gizwits.realviewcam.SPUtils;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.OpenApiLoginResult;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.HttpMapper;

/**
 * Signs in with phone and password and saves the session. setPhone and setPwd must run before
 * execute().
 */
public class LoginPasswordModel extends BaseMvvmModel<OpenApiLoginResult> {
    String phone;
    String pwd;

    public LoginPasswordModel() {
        super(true, false);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public void load() {
        super.load();
        loginRepository.userLogin(phone, pwd)
                .map(new HttpMapper<OpenApiLoginResult>().mapper(OpenApiLoginResult.class))
                .compose(rxud())
                .subscribe(new BaseObserver<OpenApiLoginResult>() {
                    @Override
                    public void next(OpenApiLoginResult loginResult) {
                        // Runs before notifying, so the listener already finds the new session in
                        // BaseRetrofit.
                        saveSession(loginResult);
                        notifyResultToListener(loginResult);
                    }
                });
    }

    /**
     * Puts the session into BaseRetrofit and into the preference keys LoginActivity reads back on
     * the next start.
     */
    static void saveSession(OpenApiLoginResult loginResult) {
        // The BaseRetrofit interceptor reads token and companyId on every request, so later calls
        // carry these values without rebuilding Retrofit.
        BaseRetrofit.token = loginResult.getToken();
        BaseRetrofit.uid = loginResult.getUid();
        BaseRetrofit.companyId = loginResult.getCompanyId();
        BaseRetrofit.userCode = loginResult.getUserCode();
        BaseRetrofit.userName = loginResult.getNickname();
        // Each preference is written from the BaseRetrofit field just set, so memory and storage
        // hold the same values.
        SPUtils.setUserValue("token", BaseRetrofit.token);
        SPUtils.setUserValue("uid", BaseRetrofit.uid);
        SPUtils.setUserValue("companyId", BaseRetrofit.companyId);
        SPUtils.setUserValue("userCode", BaseRetrofit.userCode);
        SPUtils.setUserValue("userName", BaseRetrofit.userName);
    }
}
