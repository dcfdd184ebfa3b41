/*
 * Holds the observable fields the live control layout binds to; LiveControlView sets them to
 * update the status text, tip text, watch count and record icon and label, and the layout observes
 * the changes. The constructor keeps every field exactly as given.
 */
package com.gizwits.realviewcam.ui.live.views;

import androidx.databinding.ObservableField;

public class LiveControlViewModel {
    public LiveControlViewModel(ObservableField<Boolean> isShowOrder, ObservableField<String> orderStr, ObservableField<String> liveStatus, ObservableField<String> watchCount, ObservableField<String> tipStr, ObservableField<Integer> recordImg, ObservableField<String> recordText) {
        this.isShowOrder = isShowOrder;
        this.orderStr = orderStr;
        this.liveStatus = liveStatus;
        this.watchCount = watchCount;
        this.tipStr = tipStr;
        this.recordImg = recordImg;
        this.recordText = recordText;
    }

    /**
     * Holds a drawable resource id, switched between the pause and record icons when the recording
     * state changes.
     */
    public final ObservableField<Integer> recordImg;
    public final ObservableField<String> recordText;

    public ObservableField<Integer> getRecordImg() {
        return recordImg;
    }

    public ObservableField<String> getRecordText() {
        return recordText;
    }

    public final ObservableField<String> liveStatus;

    public final ObservableField<String> watchCount;

    public final ObservableField<String> tipStr;

    public ObservableField<String> getLiveStatus() {
        return liveStatus;
    }

    public ObservableField<String> getWatchCount() {
        return watchCount;
    }

    public ObservableField<String> getTipStr() {
        return tipStr;
    }

    public final ObservableField<Boolean> isShowOrder;

    public ObservableField<Boolean> getIsShowOrder() {
        return isShowOrder;
    }

    public final ObservableField<String> orderStr;

    public ObservableField<String> getOrderStr() {
        return orderStr;
    }

    public String title;
    /**
     * Prefixed to every live and recording status line in LiveControlView.
     */
    public String executeName;
    /**
     * Loaded into the head image only when non-empty.
     */
    public String executeHeadImg;
}
