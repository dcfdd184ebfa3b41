/*
 * Exposes the six named views of the fragment_task_new layout as typed fields: the create, execute
 * and view labels, the filter row, the task list and the empty-state container. inflate builds the
 * layout through ViewDataBinding.inflateInternal, and bind wraps an existing root. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart.
 * The protected constructor receives the views in alphabetical field-name order and stores each in
 * a final field, so a subclass must supply them in that order.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.R;

/**
 * Abstract binding for R.layout.fragment_task_new: the three filter tabs, the task list and the
 * empty view.
 */
public abstract class FragmentTaskNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView createTv;

  @NonNull
  public final ConstraintLayout emptyCl;

  @NonNull
  public final TextView executeTv;

  @NonNull
  public final LinearLayout filterLlt;

  @NonNull
  public final RecyclerView taskRv;

  @NonNull
  public final TextView viewTv;

  /**
   * Three parameters are TextViews (createTv, executeTv, viewTv); they are matched by position
   * only, so passing them out of order compiles but binds the wrong labels.
   */
  protected FragmentTaskNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createTv, ConstraintLayout emptyCl, TextView executeTv, LinearLayout filterLlt,
      RecyclerView taskRv, TextView viewTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createTv = createTv;
    this.emptyCl = emptyCl;
    this.executeTv = executeTv;
    this.filterLlt = filterLlt;
    this.taskRv = taskRv;
    this.viewTv = viewTv;
  }

  @NonNull
  public static FragmentTaskNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so a single overload calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaskNewBinding>inflateInternal(inflater, R.layout.fragment_task_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<FragmentTaskNewBinding>inflateInternal(inflater, R.layout.fragment_task_new, null, false, component);
  }

  /**
   * Binds an existing fragment_task_new root; no inflation takes place.
   */
  public static FragmentTaskNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskNewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_task_new layout.
    return (FragmentTaskNewBinding)bind(component, view, R.layout.fragment_task_new);
  }
}
