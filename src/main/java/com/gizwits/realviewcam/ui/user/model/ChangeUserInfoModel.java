/*
 * Updates the user's name and, optionally, avatar on the server in one Rx chain. When the
 * head-change flag is set, it first uploads the image file and takes the source URL from the
 * mapped upload reply. Otherwise it builds a local JSON reply with code 200 and an empty data
 * object, so both branches pass through the same FileUploadBean mapping step. The profile change
 * request then runs with the name and that URL, and its empty result goes to the listener. Callers
 * set the flag, name and image path before calling load().
 */
package com.gizwits.realviewcam.ui.user.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.tool.bean.FileUploadBean;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

public class ChangeUserInfoModel extends BaseMvvmModel<EmptyBean>{

    /**
     * uploadHeader holds whatever source URL the last mapped upload reply carried and is
     * overwritten on each load.
     */
    String userName, headImagePath,uploadHeader;
    /**
     * Defaults to false, so load() sends no upload unless setChangeHead(true) was called first.
     */
    boolean isChangeHead = false;
    public ChangeUserInfoModel() {
        super(true, false);
    }

    public void setChangeHead(boolean changeHead) {
        isChangeHead = changeHead;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHeadImagePath(String headImagePath) {
        this.headImagePath = headImagePath;
    }

    @Override
    public void load() {
        super.load();

        Observable.just(isChangeHead).flatMap(new Function<Boolean, ObservableSource<JsonObject>>() {
            @Override
            public ObservableSource<JsonObject> apply(Boolean isChange) throws Exception {
                if (isChange){
                    // headImagePath must be set when the flag is true, because new File throws on
                    // a null path.
                    return toolRepository.uploadPicture(new File(headImagePath));
                }else{
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("code", 200);
                    jsonObject.add("data", new JsonObject());
                    return Observable.just(jsonObject);
                }
            }
        }).map(new HttpMapper<FileUploadBean>().mapper(FileUploadBean.class))
                .flatMap(new Function<FileUploadBean, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(FileUploadBean uploadBean) throws Exception {
                        // In the no-upload branch this takes the URL from the bean mapped out of
                        // the locally built empty data object.
                        uploadHeader = uploadBean.getSourceUrl();
                        return loginRepository.changeUserInfo(userName,uploadHeader);
                    }
                }).map(new HttpMapper<EmptyBean>().mapper(EmptyBean.class))
                .compose(rxud()).subscribe(new BaseObserver<EmptyBean>() {
            @Override
            public void next(EmptyBean empty) {
                // Only a successfully mapped change reply reaches the listener.
                notifyResultToListener(empty);
            }
        });
    }

}
