/*
 * Declares the typed binding for the view_company layout: the quitTv view and a CompanyViewModel
 * variable that a subclass such as ViewCompanyBindingImpl applies. Static factories either inflate
 * the layout or wrap an existing view. The non-deprecated overloads pass DataBindingUtil's default
 * component on to the deprecated ones, which call inflateInternal or bind with
 * R.layout.view_company.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.main.views.menu.CompanyViewModel;

/**
 * Abstract binding for R.layout.view_company: one company row with its quit button.
 */
public abstract class ViewCompanyBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the subclass's binding array. The subclass sets its
   * visibility.
   */
  @NonNull
  public final TextView quitTv;

  /**
   * Holds the last value passed to setViewModel, and is null until then.
   */
  @Bindable
  protected CompanyViewModel mViewModel;

  /**
   * _localFieldCount is handed straight to ViewDataBinding as the number of observable fields the
   * subclass tracks.
   */
  protected ViewCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView quitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quitTv = quitTv;
  }

  public abstract void setViewModel(@Nullable CompanyViewModel viewModel);

  @Nullable
  public CompanyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout params. If it is true, the inflated row
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_company and returns the binding for its root view.
    return ViewDataBinding.<ViewCompanyBinding>inflateInternal(inflater, R.layout.view_company, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<ViewCompanyBinding>inflateInternal(inflater, R.layout.view_company, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one.
   */
  public static ViewCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated view_company layout.
    return (ViewCompanyBinding)bind(component, view, R.layout.view_company);
  }
}
