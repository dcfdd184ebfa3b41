/*
 * Typed entry point for activity_getcode. It exposes the four code TextViews and the code EditText
 * as public final fields, set once by the subclass constructor, and it holds the GetCodeViewModel
 * variable. The subclass implements setViewModel, which stores the model in mViewModel and queues
 * a rebind. getViewModel only returns that field, so it is null until a model is set. The inflate
 * and bind factories resolve R.layout.activity_getcode and pass
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.login.viewModel.GetCodeViewModel;

/**
 * Holds the activity_getcode views by id plus the GetCodeViewModel variable (phone and countdown).
 */
public abstract class ActivityGetcodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView cod1Tv;

  @NonNull
  public final TextView cod2Tv;

  @NonNull
  public final TextView cod3Tv;

  @NonNull
  public final TextView cod4Tv;

  @NonNull
  public final EditText codeEt;

  @Bindable
  protected GetCodeViewModel mViewModel;

  /**
   * Constructor arguments go in field-name order: the four code TextViews, then the EditText.
   */
  protected ActivityGetcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cod1Tv, TextView cod2Tv, TextView cod3Tv, TextView cod4Tv, EditText codeEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cod1Tv = cod1Tv;
    this.cod2Tv = cod2Tv;
    this.cod3Tv = cod3Tv;
    this.cod4Tv = cod4Tv;
    this.codeEt = codeEt;
  }

  /**
   * Null is accepted; the subclass then reads no fields from the model.
   */
  public abstract void setViewModel(@Nullable GetCodeViewModel viewModel);

  @Nullable
  public GetCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGetcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGetcodeBinding>inflateInternal(inflater, R.layout.activity_getcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGetcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityGetcodeBinding>inflateInternal(inflater, R.layout.activity_getcode, null, false, component);
  }

  public static ActivityGetcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGetcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be an activity_getcode root.
    return (ActivityGetcodeBinding)bind(component, view, R.layout.activity_getcode);
  }
}
