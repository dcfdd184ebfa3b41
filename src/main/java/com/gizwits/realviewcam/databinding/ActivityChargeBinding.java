/*
 * Typed handle for activity_charge with a single codeEt field. Its inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.activity_charge, and its bind overloads end in
 * ViewDataBinding.bind with that id. Overloads missing a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;

/**
 * Holds the recharge-code field of activity_charge. The layout declares no variables.
 */
public abstract class ActivityChargeBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from bindings slot 1 of the implementation.
   */
  @NonNull
  public final EditText codeEt;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the implementation passes 0 because nothing
   * observable is tracked.
   */
  protected ActivityChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEt = codeEt;
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The preferred overload; the four-argument form taking a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChargeBinding>inflateInternal(inflater, R.layout.activity_charge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root has no parent.
    return ViewDataBinding.<ActivityChargeBinding>inflateInternal(inflater, R.layout.activity_charge, null, false, component);
  }

  public static ActivityChargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding class generated for activity_charge.
    return (ActivityChargeBinding)bind(component, view, R.layout.activity_charge);
  }
}
