/*
 * Sends the phone and SMS code in one request on load and passes the mapped EmptyBean to the
 * listener; success means the code was accepted. Failures are left to BaseObserver.
 */
package com.gizwits.realviewcam.ui.login.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;

/**
 * Checks the SMS code of the forgotten-password flow.
 */
public class CheckCodeModel extends BaseMvvmModel<EmptyBean> {
    String phone;
    String code;

    public CheckCodeModel(String phone, String code) {
        super(true, false);
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void load() {
        super.load();
        // The fields are fixed at construction, so a new code needs a new instance.
        loginRepository.checkCode(phone, code)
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
