/*
 * Starts or stops server-side recording of one channel, chosen by the flag from setStop at the
 * time load runs. Both branches map the response to a Recording and pass it to the listener, so
 * setStop must be called before load to choose the stop request; without it load starts recording.
 */
package com.gizwits.realviewcam.ui.live.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.Recording;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.google.gson.JsonObject;

public class RecordVideoModel extends BaseMvvmModel<Recording> {
    String channelName;
    boolean isStop;

    public RecordVideoModel(String channelName) {
        super(false, false);
        this.channelName = channelName;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }


    @Override
    public void load() {
        super.load();
        // The flag is read on each load, so one model can start and later stop the same channel.
        if (isStop) {
            cameraRepository.stopRecord(channelName)
                    .map(new HttpMapper<JsonObject>().mapper(Recording.class))
                    .compose(rxud())
                    .subscribe(new BaseObserver<Recording>() {
                        @Override
                        public void next(Recording recording) {
                            notifyResultToListener(recording);
                        }
                    });
        } else {
            cameraRepository.startRecord(channelName, true)
                    .map(new HttpMapper<JsonObject>().mapper(Recording.class))
                    .compose(rxud())
                    .subscribe(new BaseObserver<Recording>() {
                        @Override
                        public void next(Recording recording) {
                            notifyResultToListener(recording);
                        }
                    });
        }

    }
}
