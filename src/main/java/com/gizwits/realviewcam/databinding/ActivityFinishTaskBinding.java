/*
 * Typed handle for activity_finish_task with an EditText and a TextView. The inflate overloads end
 * in ViewDataBinding.inflateInternal with R.layout.activity_finish_task, and the bind overloads
 * end in ViewDataBinding.bind with that id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;

/**
 * Holds the remark field and its counter in activity_finish_task. The layout declares no variables.
 */
public abstract class ActivityFinishTaskBinding extends ViewDataBinding {
  /**
   * Final and set only by the constructor; the binding offers no way to swap the view.
   */
  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView textCountTv;

  /**
   * Parameters are ordered by field name, with contentEt before textCountTv.
   */
  protected ActivityFinishTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contentEt, TextView textCountTv) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEt = contentEt;
    this.textCountTv = textCountTv;
  }

  @NonNull
  public static ActivityFinishTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFinishTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFinishTaskBinding>inflateInternal(inflater, R.layout.activity_finish_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFinishTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, leaving the root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFinishTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Deprecated form that lets the caller supply a binding component.
    return ViewDataBinding.<ActivityFinishTaskBinding>inflateInternal(inflater, R.layout.activity_finish_task, null, false, component);
  }

  public static ActivityFinishTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFinishTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to come from an activity_finish_task layout.
    return (ActivityFinishTaskBinding)bind(component, view, R.layout.activity_finish_task);
  }
}
