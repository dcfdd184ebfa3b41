/*
 * Exposes logRv, the one named view of the fragment_detail_log layout, as a typed field. The
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a root that already exists. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated form that takes one. A subclass finds
 * the list in the view tree and hands it to the protected constructor.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.R;

/**
 * Abstract binding for R.layout.fragment_detail_log: the task log list.
 */
public abstract class FragmentDetailLogBinding extends ViewDataBinding {
  /**
   * Filled once by the constructor and never reassigned; the non-null annotation relies on the
   * subclass finding the view.
   */
  @NonNull
  public final RecyclerView logRv;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches; it is
   * passed on unchanged.
   */
  protected FragmentDetailLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView logRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logRv = logRv;
  }

  @NonNull
  public static FragmentDetailLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routing through the four-argument form keeps inflateInternal the single place where this
    // layout is inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailLogBinding>inflateInternal(inflater, R.layout.fragment_detail_log, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<FragmentDetailLogBinding>inflateInternal(inflater, R.layout.fragment_detail_log, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one.
   */
  public static FragmentDetailLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailLogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_detail_log layout.
    return (FragmentDetailLogBinding)bind(component, view, R.layout.fragment_detail_log);
  }
}
