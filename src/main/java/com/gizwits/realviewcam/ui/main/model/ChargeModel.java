/*
 * Sends an activation request through the login repository using a stored code and reports the
 * mapped EmptyBean to listeners. setCode has to be called before load(), because load() reads the
 * code field at the moment it runs.
 */
package com.gizwits.realviewcam.ui.main.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;

public class ChargeModel extends BaseMvvmModel<EmptyBean> {
    /**
     * Value passed to activate; it stays null until setCode is called.
     */
    String code;

    public ChargeModel() {
        super(true,false);
    }

    public void setCode(String code) {
        this.code = code;
    }
    @Override
    public void load() {
        super.load();
        loginRepository.activate(this.code)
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
