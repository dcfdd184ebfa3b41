/*
 * Fetches capture data from the task repository, maps the raw response into a CaptureBean with
 * HttpMapper, passes it through the base model's rxud() transformer and hands the bean unchanged
 * to the registered listeners, issuing one new request for each load() call.
 */
package com.gizwits.realviewcam.ui.main.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.CaptureBean;
import com.gizwits.realviewcam.okhttp.HttpMapper;

public class CaptureModel extends BaseMvvmModel<CaptureBean> {

    public CaptureModel() {
        super(false,false);
    }

    @Override
    public void load() {
        super.load();
        taskRepository.getCapture()
                .map(new HttpMapper<CaptureBean>().mapper(CaptureBean.class))
                .compose(rxud())
                .subscribe(new BaseObserver<CaptureBean>() {
                    @Override
                    public void next(CaptureBean captureBean) {
                        notifyResultToListener(captureBean);
                    }
                });

    }


}
