/*
 * Data-binding base for the view_task_log_redeploy layout. Every inflate and bind factory ends in
 * ViewDataBinding's inflateInternal or bind with that layout id. The overloads without a component
 * fill in DataBindingUtil's default component and pass it to the deprecated forms. A concrete
 * subclass supplies setViewModel, and the only state kept here is mViewModel, which getViewModel
 * reads back.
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
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel;

/**
 * Base binding for R.layout.view_task_log_redeploy. It exposes no view fields, only the
 * TaskLogViewModel variable.
 */
public abstract class ViewTaskLogRedeployBinding extends ViewDataBinding {
  /**
   * No method here writes this field, so getViewModel returns null until a subclass assigns it.
   */
  @Bindable
  protected TaskLogViewModel mViewModel;

  /**
   * Arguments go straight to ViewDataBinding; _localFieldCount is the number of observable fields
   * the subclass tracks.
   */
  protected ViewTaskLogRedeployBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TaskLogViewModel viewModel);

  @Nullable
  public TaskLogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewTaskLogRedeployBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskLogRedeployBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML this binding stands for; with attachToRoot true the inflated
    // view is added to root, and with false root only supplies layout params.
    return ViewDataBinding.<ViewTaskLogRedeployBinding>inflateInternal(inflater, R.layout.view_task_log_redeploy, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTaskLogRedeployBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form with the default component, so the view is inflated with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskLogRedeployBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<ViewTaskLogRedeployBinding>inflateInternal(inflater, R.layout.view_task_log_redeploy, null, false, component);
  }

  public static ViewTaskLogRedeployBinding bind(@NonNull View view) {
    // Uses the default component, like the one-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTaskLogRedeployBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated view_task_log_redeploy layout.
    return (ViewTaskLogRedeployBinding)bind(component, view, R.layout.view_task_log_redeploy);
  }
}
