package com.gizwits.realviewcam.ui.login.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.OpenApiLoginResult;
import com.gizwits.realviewcam.okhttp.HttpMapper;

/**
 * Signs in with phone and SMS code and saves the session. The result is true when the account
 * still has to set its nickname and password.
 */
public class GetCodeModel extends BaseMvvmModel<Boolean> {
    String phone;
    String code;

    public GetCodeModel(String phone, String code) {
        super(true, false);
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void load() {
        super.load();
        loginRepository.userLoginByCode(phone, code)
                .map(new HttpMapper<OpenApiLoginResult>().mapper(OpenApiLoginResult.class))
                .compose(rxud())
                .subscribe(new BaseObserver<OpenApiLoginResult>() {
                    @Override
                    public void next(OpenApiLoginResult loginResult) {
                        LoginPasswordModel.saveSession(loginResult);
                        notifyResultToListener(loginResult.isNeedSetPassword());
                    }
                });
    }
}
