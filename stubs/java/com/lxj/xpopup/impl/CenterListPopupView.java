// Stand-in for XPopup's centered list popup (com.lxj.xpopup.impl.CenterListPopupView), as an android.app.AlertDialog.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends BasePopupView {
    private final CharSequence title;
    private final String[] data;
    private final OnSelectListener selectListener;

    public CenterListPopupView(Context context, CharSequence title, String[] data, OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.selectListener = selectListener;
    }

    /**
     * Shows an AlertDialog item list rather than XPopup's own centered list layout.
     */
    @Override
    protected Dialog createDialog() {
        return new AlertDialog.Builder(getContext()).setTitle(title).setItems(data, (d, which) -> {
            if (selectListener != null) selectListener.onSelect(which, data[which]);
        }).create();
    }
}
