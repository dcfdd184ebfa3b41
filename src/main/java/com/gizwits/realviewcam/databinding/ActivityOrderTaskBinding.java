/*
 * Holds typed references to the order task screen's views and offers static ways to build the
 * binding. The inflate overloads create the views from R.layout.activity_order_task, and the bind
 * overloads attach to views already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and those with no parent pass null and false, so the new
 * views are not attached anywhere.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;

/**
 * Each public field is final and set once in the constructor, so a view reference never changes
 * for the life of the binding.
 */
public abstract class ActivityOrderTaskBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomRlt;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final LinearLayout createOrderLlt;

  @NonNull
  public final LinearLayout editOrderLlt;

  @NonNull
  public final LinearLayout executeNumLlt;

  @NonNull
  public final TextView executeTv;

  @NonNull
  public final LinearLayout liveTipLlt;

  @NonNull
  public final TextView liveTipTv;

  @NonNull
  public final TextView orderContentTv;

  @NonNull
  public final TextView orderTitleTv;

  @NonNull
  public final TextView selectDateTv;

  @NonNull
  public final TextView selectLiveTimeTv;

  @NonNull
  public final EditText titleEt;

  /**
   * Parameters arrive in the same order as the fields. A subclass must pass each view in its
   * matching position, because several views share a type and a swap would still compile.
   */
  protected ActivityOrderTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomRlt, EditText contentEt, TextView countTv, LinearLayout createOrderLlt,
      LinearLayout editOrderLlt, LinearLayout executeNumLlt, TextView executeTv,
      LinearLayout liveTipLlt, TextView liveTipTv, TextView orderContentTv, TextView orderTitleTv,
      TextView selectDateTv, TextView selectLiveTimeTv, EditText titleEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRlt = bottomRlt;
    this.contentEt = contentEt;
    this.countTv = countTv;
    this.createOrderLlt = createOrderLlt;
    this.editOrderLlt = editOrderLlt;
    this.executeNumLlt = executeNumLlt;
    this.executeTv = executeTv;
    this.liveTipLlt = liveTipLlt;
    this.liveTipTv = liveTipTv;
    this.orderContentTv = orderContentTv;
    this.orderTitleTv = orderTitleTv;
    this.selectDateTv = selectDateTv;
    this.selectLiveTimeTv = selectLiveTimeTv;
    this.titleEt = titleEt;
  }

  @NonNull
  public static ActivityOrderTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it, cast to this type.
    return ViewDataBinding.<ActivityOrderTaskBinding>inflateInternal(inflater, R.layout.activity_order_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderTaskBinding>inflateInternal(inflater, R.layout.activity_order_task, null, false, component);
  }

  public static ActivityOrderTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build; the cast assumes the view came
    // from activity_order_task.
    return (ActivityOrderTaskBinding)bind(component, view, R.layout.activity_order_task);
  }
}
