package com.gizwits.realviewcam.base.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.base.customview.BaseCustomView;

/**
 * Holds one BaseCustomView row; bind hands the item to the view.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    BaseCustomView<?, T> view;

    public BaseViewHolder(BaseCustomView<?, T> view) {
        super(view);
        this.view = view;
    }

    public void bind(T data) {
        view.setDataToView(data);
        view.getBinding().executePendingBindings();
    }
}
