/*
 * Typed handle for activity_change_pwd exposing codeEt and pwdEt, with inflate and bind factories.
 * Every path lands in ViewDataBinding.inflateInternal or ViewDataBinding.bind keyed by
 * R.layout.activity_change_pwd. The overloads with no component argument fill in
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
 * Holds the code and new-password fields of activity_change_pwd. The layout declares no variables.
 */
public abstract class ActivityChangePwdBinding extends ViewDataBinding {
  /**
   * Cast by the implementation from bindings slot 1, and assigned only here in the constructor.
   */
  @NonNull
  public final EditText codeEt;

  @NonNull
  public final EditText pwdEt;

  protected ActivityChangePwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEt, EditText pwdEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEt = codeEt;
    this.pwdEt = pwdEt;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated entry point; it forwards to the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePwdBinding>inflateInternal(inflater, R.layout.activity_change_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root view.
    return ViewDataBinding.<ActivityChangePwdBinding>inflateInternal(inflater, R.layout.activity_change_pwd, null, false, component);
  }

  public static ActivityChangePwdBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one was installed through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to come from an activity_change_pwd layout.
    return (ActivityChangePwdBinding)bind(component, view, R.layout.activity_change_pwd);
  }
}
