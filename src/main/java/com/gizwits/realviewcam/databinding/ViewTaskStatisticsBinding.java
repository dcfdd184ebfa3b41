/*
 * Declares the typed handle for the task-statistics layout: eleven public view references set once
 * in the constructor, the bindable statistics model, and static factories. Each inflate or bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.view_task_statistics. The
 * shorter overloads supply DataBindingUtil's default component. Subclasses implement setViewModel
 * and receive all views already resolved.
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
import com.gizwits.realviewcam.ui.main.views.taskstatistics.TaskStatisticsViewModel;

public abstract class ViewTaskStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final TextView chargeTv;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final RelativeLayout finishRlt;

  @NonNull
  public final RelativeLayout handleRlt;

  @NonNull
  public final TextView pendingTv;

  @NonNull
  public final RelativeLayout remainingRl;

  @NonNull
  public final TextView remainingTv;

  @NonNull
  public final RelativeLayout spaceRlt;

  @NonNull
  public final TextView spaceTv;

  @NonNull
  public final TextView useTv;

  @NonNull
  public final RelativeLayout userFlowRl;

  @Bindable
  protected TaskStatisticsViewModel mViewModel;

  protected ViewTaskStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chargeTv, TextView completeTv, RelativeLayout finishRlt, RelativeLayout handleRlt,
      TextView pendingTv, RelativeLayout remainingRl, TextView remainingTv, RelativeLayout spaceRlt,
      TextView spaceTv, TextView useTv, RelativeLayout userFlowRl) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeTv = chargeTv;
    this.completeTv = completeTv;
    this.finishRlt = finishRlt;
    this.handleRlt = handleRlt;
    this.pendingTv = pendingTv;
    this.remainingRl = remainingRl;
    this.remainingTv = remainingTv;
    this.spaceRlt = spaceRlt;
    this.spaceTv = spaceTv;
    this.useTv = useTv;
    this.userFlowRl = userFlowRl;
  }

  public abstract void setViewModel(@Nullable TaskStatisticsViewModel viewModel);

  @Nullable
  public TaskStatisticsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewTaskStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with a null parent and attachToRoot false, so the
    // returned root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The cast relies on view_task_statistics being bound to this class.
    return (ViewTaskStatisticsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_task_statistics, null, false, component);
  }

  @NonNull
  public static ViewTaskStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ViewTaskStatisticsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_task_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTaskStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTaskStatisticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating a new one; the view must be the
    // root of view_task_statistics.
    return (ViewTaskStatisticsBinding)bind(component, view, R.layout.view_task_statistics);
  }
}
