// Stand-in for XPopup's popup base (com.lxj.xpopup.core.BasePopupView), shown in an android.app.Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * On the first show() the layout of getImplLayoutId() is inflated into contentView, onCreate()
 * runs, and createDialog() makes the dialog that holds this view.
 */
public abstract class BasePopupView extends FrameLayout {
    protected View contentView;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected Dialog createDialog() {
        Dialog d = new Dialog(getContext());
        d.setContentView(this);
        return d;
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (getImplLayoutId() != 0) {
                contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                addView(contentView);
            }
            onCreate();
            dialog = createDialog();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
