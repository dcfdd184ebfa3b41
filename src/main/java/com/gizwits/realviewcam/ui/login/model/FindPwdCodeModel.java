/*
 * Asks the server to send the reset code to the phone given at construction; the listener gets an
 * empty result once the request succeeds. Failures are left to BaseObserver.
 */
package com.gizwits.realviewcam.ui.login.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;

/**
 * Sends the SMS code for resetting a forgotten password.
 */
public class FindPwdCodeModel extends BaseMvvmModel<EmptyBean> {
    String phone;

    public FindPwdCodeModel(String phone) {
        super(true, false);
        this.phone = phone;
    }

    @Override
    public void load() {
        super.load();
        // Each load sends one more request, so repeated calls ask for the code again.
        loginRepository.findPwdCode(phone)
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
