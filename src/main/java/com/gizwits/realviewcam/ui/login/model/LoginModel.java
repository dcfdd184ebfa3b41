package com.gizwits.realviewcam.ui.login.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;

/**
 * Sends the SMS code for signing in by phone; success means the code is on its way.
 */
public class LoginModel extends BaseMvvmModel<EmptyBean> {
    String phone;

    public LoginModel(String phone) {
        super(true, false);
        this.phone = phone;
    }

    @Override
    public void load() {
        super.load();
        // The code signs in an existing account or registers a new one (login_by_phone).
        loginRepository.getRegistCode(phone, "REGISTER")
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
