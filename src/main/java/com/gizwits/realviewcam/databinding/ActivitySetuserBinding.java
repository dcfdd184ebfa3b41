/*
 * Holds typed references to the eight views of the set-user layout and offers static factories
 * that either inflate that layout or attach to a view that is already inflated. Every inflate
 * overload ends in inflateInternal with the activity_setuser layout, and every bind overload ends
 * in the parent's bind with that layout. The overloads that take no component pass
 * DataBindingUtil's default component. The constructor only stores the views it receives, which
 * ActivitySetuserBindingImpl looks up beforehand.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;

public abstract class ActivitySetuserBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout companyRlt;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final Button completeBtn;

  @NonNull
  public final RelativeLayout presonalRlt;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final LinearLayout selectRoleLlt;

  @NonNull
  public final LinearLayout setuserLlt;

  @NonNull
  public final EditText usernameEt;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields this
   * binding tracks.
   */
  protected ActivitySetuserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout companyRlt, TextView companyTv, Button completeBtn, RelativeLayout presonalRlt,
      EditText pwdEt, LinearLayout selectRoleLlt, LinearLayout setuserLlt, EditText usernameEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyRlt = companyRlt;
    this.companyTv = companyTv;
    this.completeBtn = completeBtn;
    this.presonalRlt = presonalRlt;
    this.pwdEt = pwdEt;
    this.selectRoleLlt = selectRoleLlt;
    this.setuserLlt = setuserLlt;
    this.usernameEt = usernameEt;
  }

  @NonNull
  public static ActivitySetuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; with a
    // null root nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_setuser and returns the binding created for that layout,
    // cast to this type.
    return ViewDataBinding.<ActivitySetuserBinding>inflateInternal(inflater, R.layout.activity_setuser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the inflated layout is neither attached nor given layout params
    // from a parent.
    return ViewDataBinding.<ActivitySetuserBinding>inflateInternal(inflater, R.layout.activity_setuser, null, false, component);
  }

  public static ActivitySetuserBinding bind(@NonNull View view) {
    // Delegates with the default component, so the same lookup path is used as in the deprecated
    // overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetuserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_setuser, which is the layout id passed
    // here.
    return (ActivitySetuserBinding)bind(component, view, R.layout.activity_setuser);
  }
}
