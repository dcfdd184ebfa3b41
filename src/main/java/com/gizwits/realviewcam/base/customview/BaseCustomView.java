/*
 * Base class for data-bound LinearLayout views. Each constructor calls setup, which runs the
 * overridable init to inflate the subclass's layout and attach its root. setup then widens the
 * view when asked. Subclasses supply getLayoutId and setDataToView, and they can use binding only
 * after super.init() has run. The class also keeps at most one confirm/cancel dialog through
 * showAlertDialog and dismissAlertDialog.
 */
package com.gizwits.realviewcam.base.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the data-bound custom views: every constructor inflates getLayoutId() into this view,
 * runs init(), and then, if init() set isMatchWidth, makes the view fill its parent's width.
 */
public abstract class BaseCustomView<B extends ViewDataBinding, D> extends LinearLayout {
    /**
     * This is null until init runs inside the constructor.
     */
    protected B binding;
    protected String tag = getClass().getSimpleName();
    /**
     * Give this its value inside init(). A field initializer in a subclass runs after the super
     * constructor, which is too late for setup to see it.
     */
    protected boolean isMatchWidth;
    AlertDialog normalDialog;

    public BaseCustomView(Context context) {
        super(context);
        setup();
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    private void setup() {
        init();
        // Both this view and the inflated root are set to the parent's width. Changing only one of
        // them would leave the other at its own width.
        if (isMatchWidth) {//撑满全屏
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The root already has layout params here, because it was inflated against this
            // LinearLayout as its parent.
            binding.getRoot().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Inflates the layout; subclasses call super.init() first and can then use binding.
     */
    public void init() {
        // Passing this as the parent with attachToRoot false lets the layout's root params resolve
        // against a LinearLayout. addView then attaches the root once.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), this, false);
        addView(binding.getRoot());
    }

    public B getBinding() {
        return binding;
    }

    public abstract int getLayoutId();

    public abstract void setDataToView(D data);

    public void showAlertDialog(String title, String content, DialogInterface.OnClickListener onClickListener) {
        // Any dialog already showing is closed first, so taps that come quickly never stack
        // dialogs.
        dismissAlertDialog();
        normalDialog = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", null)
                .create();
        normalDialog.show();
    }

    public void dismissAlertDialog() {
        if (normalDialog != null && normalDialog.isShowing()) {
            normalDialog.dismiss();
        }
    }
}
