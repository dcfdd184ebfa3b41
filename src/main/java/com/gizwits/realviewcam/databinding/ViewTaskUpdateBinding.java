/*
 * Declares the typed handle for the task-update layout: one public view reference (updateLlt), the
 * bindable TaskLogViewModel, and static factories. Those factories inflate or bind
 * R.layout.view_task_update through ViewDataBinding, with the shorter overloads filling in
 * DataBindingUtil's default component. Subclasses implement setViewModel.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel;

public abstract class ViewTaskUpdateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout updateLlt;

  @Bindable
  protected TaskLogViewModel mViewModel;

  protected ViewTaskUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout updateLlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateLlt = updateLlt;
  }

  public abstract void setViewModel(@Nullable TaskLogViewModel viewModel);

  @Nullable
  public TaskLogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewTaskUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewTaskUpdateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_task_update, null, false, component);
  }

  @NonNull
  public static ViewTaskUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ViewTaskUpdateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_task_update, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTaskUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view, which must be the root of view_task_update.
    return (ViewTaskUpdateBinding)bind(component, view, R.layout.view_task_update);
  }
}
