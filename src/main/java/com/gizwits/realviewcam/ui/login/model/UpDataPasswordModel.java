/*
 * Sends an old and a new password to the login repository and passes the empty reply on to the
 * model's listeners. load is not overridden here, so the request goes out only from
 * upDataPassword.
 */
package com.gizwits.realviewcam.ui.login.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;

/**
 * Changes the signed-in user's password; upDataPassword starts the request itself.
 */
public class UpDataPasswordModel extends BaseMvvmModel<EmptyBean> {

    public UpDataPasswordModel() {
        super(true, false);
    }

    public void upDataPassword(String oldPassword, String newPassword) {
        // The base model's load runs before the request is built, so its start-up steps come
        // first.
        load();
        loginRepository.upDataPassword(oldPassword, newPassword)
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
