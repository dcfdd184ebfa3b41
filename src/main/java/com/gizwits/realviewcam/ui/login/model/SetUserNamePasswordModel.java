/*
 * Sends a nickname and password to the login repository and passes the reply on to the model's
 * listeners. The two values are fixed when the model is built, and load is what sends them.
 */
package com.gizwits.realviewcam.ui.login.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;

/**
 * Sets the nickname and password of the account that has just signed in.
 */
public class SetUserNamePasswordModel extends BaseMvvmModel<EmptyBean> {
    String userName;
    String password;

    public SetUserNamePasswordModel(String userName, String password) {
        super(true, false);
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void load() {
        super.load();
        // super.load() runs first so the base model's start-up steps happen before the request. A
        // successful reply reaches next, which hands the empty bean to the listeners.
        loginRepository.setUsernamePassword(userName, password)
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
