/*
 * Declares the typed handle for a live-session log entry, exposing its picture list to callers
 * along with a TaskLogViewModel variable. The static inflate and bind overloads all reduce to
 * ViewDataBinding.inflateInternal or bind with R.layout.view_task_log_live, using the default
 * component unless one is passed. setViewModel is left to the subclass.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.ScrollDisabledRecyclerView;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel;

/**
 * Abstract binding for R.layout.view_task_log_live: the list of recorded videos of one live
 * session.
 */
public abstract class ViewTaskLogLiveBinding extends ViewDataBinding {
  /**
   * The concrete binding never sets this list's items or adapter, so any content must be supplied
   * by whoever holds the binding.
   */
  @NonNull
  public final ScrollDisabledRecyclerView pictureRv;

  /**
   * Uses the same TaskLogViewModel type as the booking entry and is written only through
   * setViewModel.
   */
  @Bindable
  protected TaskLogViewModel mViewModel;

  protected ViewTaskLogLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollDisabledRecyclerView pictureRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pictureRv = pictureRv;
  }

  public abstract void setViewModel(@Nullable TaskLogViewModel viewModel);

  @Nullable
  public TaskLogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A non-null root lends its LayoutParams to the inflated entry, and attachToRoot true also adds
   * the entry to root at once.
   */
  @NonNull
  public static ViewTaskLogLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskLogLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTaskLogLiveBinding>inflateInternal(inflater, R.layout.view_task_log_live, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTaskLogLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskLogLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<ViewTaskLogLiveBinding>inflateInternal(inflater, R.layout.view_task_log_live, null, false, component);
  }

  /**
   * Attaches to an entry inflated elsewhere, using the default binding component.
   */
  public static ViewTaskLogLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTaskLogLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated view_task_log_live layout.
    return (ViewTaskLogLiveBinding)bind(component, view, R.layout.view_task_log_live);
  }
}
