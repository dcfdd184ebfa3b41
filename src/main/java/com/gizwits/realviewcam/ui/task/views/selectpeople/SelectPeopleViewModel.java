/*
 * Holds the display data and selection state for one person row. checkImg is supplied by the
 * caller and is switched between the checked and unchecked image ids on each tap.
 */
package com.gizwits.realviewcam.ui.task.views.selectpeople;

import androidx.databinding.ObservableField;

public class SelectPeopleViewModel {
    public String headUrl;
    public boolean isMultiple;
    public boolean isCoverUp;
    public boolean isSelect;
    public String title;
    public int uid;
    public String name;
    public boolean isShowTitle;
    public final ObservableField<Integer> checkImg;

    public SelectPeopleViewModel(ObservableField<Integer> checkImg) {
        this.checkImg = checkImg;
    }

    public ObservableField<Integer> getCheckImg() {
        return checkImg;
    }
}
