/*
 * Takes the phone, SMS code and new password at construction and sends them in one request on
 * load. A success response is mapped to an EmptyBean, and its arrival alone tells the listener it
 * worked. Failures are left to BaseObserver.
 */
package com.gizwits.realviewcam.ui.login.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;

/**
 * Resets the password of the phone's account with the SMS code.
 */
public class ChangePasswordModel extends BaseMvvmModel<EmptyBean> {
    String phone;
    String code;
    String pwd;

    public ChangePasswordModel(String phone, String code, String pwd) {
        super(true, false);
        this.phone = phone;
        this.code = code;
        this.pwd = pwd;
    }

    @Override
    public void load() {
        super.load();
        // Reads the fields at load time, so load can be called again to repeat the same request.
        loginRepository.changePassword(phone, code, pwd)
                .map(new HttpMapper<EmptyBean>().mapper(EmptyBean.class))
                .compose(rxud())
                .subscribe(new BaseObserver<EmptyBean>() {
                    @Override
                    public void next(EmptyBean emptyBean) {
                        notifyResultToListener(emptyBean);
                    }
                });
    }
}
