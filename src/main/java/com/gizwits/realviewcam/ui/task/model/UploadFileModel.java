/*
 * Passes its loading flag, single flag and view ids unchanged to the base constructor.
 */
package com.gizwits.realviewcam.ui.task.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;

public class UploadFileModel extends BaseMvvmModel {

    public UploadFileModel(boolean hasLoading, boolean isSingle, int... viewids) {
        super(hasLoading, isSingle, viewids);
    }
}
