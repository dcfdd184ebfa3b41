/*
 * Declares the typed binding for view_input_password. It exposes closeIv, codeLlt and focusView as
 * final fields set once by the constructor, and offers static inflate and bind factories over
 * ViewDataBinding. There is no variable, so callers use the binding only to reach these views.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;

/**
 * Abstract binding for R.layout.view_input_password: the row of four EditText boxes, a focus
 * target over them and a close button.
 */
public abstract class ViewInputPasswordBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the subclass's binding array.
   */
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout codeLlt;

  /**
   * Typed as a plain View, so only View methods can be called on it through this field.
   */
  @NonNull
  public final View focusView;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views follow in the same order as the
   * fields.
   */
  protected ViewInputPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, LinearLayout codeLlt, View focusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.codeLlt = codeLlt;
    this.focusView = focusView;
  }

  @NonNull
  public static ViewInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is given it supplies layout params. attachToRoot set to true also adds the inflated
    // view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_input_password and returns the binding for its root view.
    return ViewDataBinding.<ViewInputPasswordBinding>inflateInternal(inflater, R.layout.view_input_password, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<ViewInputPasswordBinding>inflateInternal(inflater, R.layout.view_input_password, null, false, component);
  }

  /**
   * Binds an existing view tree instead of inflating a new one.
   */
  public static ViewInputPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInputPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated view_input_password layout.
    return (ViewInputPasswordBinding)bind(component, view, R.layout.view_input_password);
  }
}
