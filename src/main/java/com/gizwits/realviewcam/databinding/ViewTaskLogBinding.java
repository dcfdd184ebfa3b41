/*
 * Declares the typed binding for the view_task_log layout, which exposes no child views as fields.
 * It holds the TaskLogViewModel variable and offers static inflate and bind factories that all
 * route to ViewDataBinding with R.layout.view_task_log. A subclass implements setViewModel and the
 * binding work.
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

public abstract class ViewTaskLogBinding extends ViewDataBinding {
  @Bindable
  protected TaskLogViewModel mViewModel;

  /**
   * Only the component, the root and the observed-field count are passed, because the layout has
   * no id fields to hand over.
   */
  protected ViewTaskLogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TaskLogViewModel viewModel);

  @Nullable
  public TaskLogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewTaskLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, which is null unless one has been set on DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewTaskLogBinding>inflateInternal(inflater, R.layout.view_task_log, parent, attachToParent, component);
  }

  @NonNull
  public static ViewTaskLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the result anywhere.
    return ViewDataBinding.<ViewTaskLogBinding>inflateInternal(inflater, R.layout.view_task_log, null, false, component);
  }

  @NonNull
  public static ViewTaskLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_task_log layout.
    return (ViewTaskLogBinding)bind(component, view, R.layout.view_task_log);
  }
}
