/*
 * Declares the personal task layout's binding, with public references to the countdown text, the
 * order time texts, the edit, share and startlive texts, liveView and the top container, plus a
 * TaskViewModel variable. The static factories inflate or bind R.layout.view_personal_task through
 * ViewDataBinding. A subclass supplies setViewModel and the actual value binding.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.main.views.task.CountdownTextView;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;

public abstract class ViewPersonalTaskBinding extends ViewDataBinding {
  @NonNull
  public final CountdownTextView countdownTv;

  @NonNull
  public final TextView editOrderTv;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View liveView;

  @NonNull
  public final TextView orderStartTimeTv;

  @NonNull
  public final TextView orderTimeTv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView startliveTv;

  @NonNull
  public final RelativeLayout topRlt;

  /**
   * Set through setViewModel; getViewModel returns it, and it is null before the first call.
   */
  @Bindable
  protected TaskViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the views arrive
   * already located in the inflated layout.
   */
  protected ViewPersonalTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownTextView countdownTv, TextView editOrderTv, View liveView, TextView orderStartTimeTv,
      TextView orderTimeTv, TextView shareTv, TextView startliveTv, RelativeLayout topRlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownTv = countdownTv;
    this.editOrderTv = editOrderTv;
    this.liveView = liveView;
    this.orderStartTimeTv = orderStartTimeTv;
    this.orderTimeTv = orderTimeTv;
    this.shareTv = shareTv;
    this.startliveTv = startliveTv;
    this.topRlt = topRlt;
  }

  public abstract void setViewModel(@Nullable TaskViewModel viewModel);

  @Nullable
  public TaskViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewPersonalTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonalTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPersonalTaskBinding>inflateInternal(inflater, R.layout.view_personal_task, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPersonalTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPersonalTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPersonalTaskBinding>inflateInternal(inflater, R.layout.view_personal_task, null, false, component);
  }

  public static ViewPersonalTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPersonalTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view_personal_task layout for the cast to succeed.
    return (ViewPersonalTaskBinding)bind(component, view, R.layout.view_personal_task);
  }
}
