/*
 * Exposes the views of the task detail layout as public final fields, including the custom
 * TaskView and TaskPersonalView. It also holds a bindable TaskDetailViewModel for the layout to
 * read. setViewModel is left abstract for a subclass, while getViewModel returns whatever
 * mViewModel holds, which is null until something assigns it. The static inflate and bind
 * overloads mirror the other binding classes. Each one resolves to inflateInternal or bind with
 * the activity_task_detail_new layout, and the default component is filled in where none is given.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.gizwits.realviewcam.ui.main.views.task.TaskPersonalView;
import com.gizwits.realviewcam.ui.main.views.task.TaskView;
import com.gizwits.realviewcam.ui.task.detail.TaskDetailViewModel;

public abstract class ActivityTaskDetailNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acceptInivationLlt;

  @NonNull
  public final RelativeLayout bottomLlt;

  @NonNull
  public final LinearLayout detailLlt;

  @NonNull
  public final TextView editLocalOrderTv;

  @NonNull
  public final TextView editOrderTv;

  @NonNull
  public final TextView editTaskTv;

  @NonNull
  public final TextView finishTaskTv;

  @NonNull
  public final LinearLayout gotoLiveLlt;

  @NonNull
  public final ConstraintLayout localControlLl;

  @NonNull
  public final TextView localRecordTv;

  @NonNull
  public final FrameLayout logFragment;

  @NonNull
  public final TaskPersonalView persontaskview;

  @NonNull
  public final LinearLayout sendTaskLlt;

  @NonNull
  public final TextView shareLocalTv;

  @NonNull
  public final TextView shareOrderTv;

  @NonNull
  public final TextView startLocalLiveTv;

  @NonNull
  public final TextView startliveTv;

  @NonNull
  public final TaskView taskView;

  @Bindable
  protected TaskDetailViewModel mViewModel;

  /**
   * Stores the eighteen views exactly as passed, after the parent constructor records the
   * component, root and observable field count.
   */
  protected ActivityTaskDetailNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout acceptInivationLlt, RelativeLayout bottomLlt,
      LinearLayout detailLlt, TextView editLocalOrderTv, TextView editOrderTv, TextView editTaskTv,
      TextView finishTaskTv, LinearLayout gotoLiveLlt, ConstraintLayout localControlLl,
      TextView localRecordTv, FrameLayout logFragment, TaskPersonalView persontaskview,
      LinearLayout sendTaskLlt, TextView shareLocalTv, TextView shareOrderTv,
      TextView startLocalLiveTv, TextView startliveTv, TaskView taskView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptInivationLlt = acceptInivationLlt;
    this.bottomLlt = bottomLlt;
    this.detailLlt = detailLlt;
    this.editLocalOrderTv = editLocalOrderTv;
    this.editOrderTv = editOrderTv;
    this.editTaskTv = editTaskTv;
    this.finishTaskTv = finishTaskTv;
    this.gotoLiveLlt = gotoLiveLlt;
    this.localControlLl = localControlLl;
    this.localRecordTv = localRecordTv;
    this.logFragment = logFragment;
    this.persontaskview = persontaskview;
    this.sendTaskLlt = sendTaskLlt;
    this.shareLocalTv = shareLocalTv;
    this.shareOrderTv = shareOrderTv;
    this.startLocalLiveTv = startLocalLiveTv;
    this.startliveTv = startliveTv;
    this.taskView = taskView;
  }

  /**
   * Accepts null, so callers can detach the model; the storing and rebind logic is up to the
   * implementing subclass.
   */
  public abstract void setViewModel(@Nullable TaskDetailViewModel viewModel);

  @Nullable
  public TaskDetailViewModel getViewModel() {
    // May return null if no model has been set yet.
    return mViewModel;
  }

  @NonNull
  public static ActivityTaskDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_task_detail_new under root; when attachToRoot is false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityTaskDetailNewBinding>inflateInternal(inflater, R.layout.activity_task_detail_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false make the returned binding's root a detached view that the caller
    // must place itself.
    return ViewDataBinding.<ActivityTaskDetailNewBinding>inflateInternal(inflater, R.layout.activity_task_detail_new, null, false, component);
  }

  public static ActivityTaskDetailNewBinding bind(@NonNull View view) {
    // Uses the default component to attach to a view that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskDetailNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_task_detail_new, the layout id this call
    // passes.
    return (ActivityTaskDetailNewBinding)bind(component, view, R.layout.activity_task_detail_new);
  }
}
