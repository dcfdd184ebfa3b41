/*
 * Declares the typed binding for the view_task layout. It exposes the layout's id-bearing child
 * views as final fields, holds the TaskViewModel variable and offers static inflate and bind entry
 * points. Each factory funnels into ViewDataBinding.inflateInternal or bind with
 * R.layout.view_task, and a subclass supplies setViewModel and the binding logic.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;

public abstract class ViewTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView editOrderTv;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final TextView finishTaskTv;

  @NonNull
  public final LinearLayout imageLlt;

  @NonNull
  public final TextView joinLiveTv;

  @NonNull
  public final View liveView;

  @NonNull
  public final TextView localRecordTv;

  @NonNull
  public final TextView orderliveTv;

  @NonNull
  public final TextView startliveTv;

  @NonNull
  public final ConstraintLayout taskConsoleLl;

  @NonNull
  public final RelativeLayout topRlt;

  @NonNull
  public final TextView transferTv;

  /**
   * Marked Bindable so the notifyPropertyChanged(BR.viewModel) call in setViewModel reaches
   * observers. It is read back through getViewModel.
   */
  @Bindable
  protected TaskViewModel mViewModel;

  /**
   * Receives views the subclass has already located in its bindings array. _localFieldCount is how
   * many observable fields the subclass may watch.
   */
  protected ViewTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editOrderTv, TextView editTv, TextView finishTaskTv, LinearLayout imageLlt,
      TextView joinLiveTv, View liveView, TextView localRecordTv, TextView orderliveTv,
      TextView startliveTv, ConstraintLayout taskConsoleLl, RelativeLayout topRlt,
      TextView transferTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editOrderTv = editOrderTv;
    this.editTv = editTv;
    this.finishTaskTv = finishTaskTv;
    this.imageLlt = imageLlt;
    this.joinLiveTv = joinLiveTv;
    this.liveView = liveView;
    this.localRecordTv = localRecordTv;
    this.orderliveTv = orderliveTv;
    this.startliveTv = startliveTv;
    this.taskConsoleLl = taskConsoleLl;
    this.topRlt = topRlt;
    this.transferTv = transferTv;
  }

  public abstract void setViewModel(@Nullable TaskViewModel viewModel);

  @Nullable
  public TaskViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component set on DataBindingUtil, which is null when none has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent. parent may be null, in which
    // case no layout params are taken from it.
    return ViewDataBinding.<ViewTaskBinding>inflateInternal(inflater, R.layout.view_task, parent, attachToParent, component);
  }

  @NonNull
  public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the result anywhere.
    return ViewDataBinding.<ViewTaskBinding>inflateInternal(inflater, R.layout.view_task, null, false, component);
  }

  @NonNull
  public static ViewTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_task layout.
    return (ViewTaskBinding)bind(component, view, R.layout.view_task);
  }
}
