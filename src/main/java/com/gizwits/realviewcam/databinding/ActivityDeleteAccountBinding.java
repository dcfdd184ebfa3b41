/*
 * Typed handle for activity_delete_account holding six views: two EditTexts, a Button and three
 * TextViews. The constructor stores them in final fields in alphabetical order. The inflate and
 * bind overloads all route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_delete_account, filling in DataBindingUtil.getDefaultComponent() when no
 * component is passed.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;

/**
 * Holds the activity_delete_account views by id. The layout declares no variables.
 */
public abstract class ActivityDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEt;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView countDownTv;

  /**
   * Separate from countDownTv: the implementation reads this one from slot 4, while countDownTv
   * comes from slot 3.
   */
  @NonNull
  public final TextView countDownTv2;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextView phoneTv;

  /**
   * Arguments are in field-name order, so phoneTv comes last although its view is the first one in
   * the implementation's id map.
   */
  protected ActivityDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEt, Button confirmBtn, TextView countDownTv, TextView countDownTv2,
      EditText passwordEt, TextView phoneTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEt = codeEt;
    this.confirmBtn = confirmBtn;
    this.countDownTv = countDownTv;
    this.countDownTv2 = countDownTv2;
    this.passwordEt = passwordEt;
    this.phoneTv = phoneTv;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The preferred entry point; it forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteAccountBinding>inflateInternal(inflater, R.layout.activity_delete_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the root unattached for the caller to place.
    return ViewDataBinding.<ActivityDeleteAccountBinding>inflateInternal(inflater, R.layout.activity_delete_account, null, false, component);
  }

  public static ActivityDeleteAccountBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an activity_delete_account layout.
    return (ActivityDeleteAccountBinding)bind(component, view, R.layout.activity_delete_account);
  }
}
