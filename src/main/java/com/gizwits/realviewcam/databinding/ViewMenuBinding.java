/*
 * Declares the view menu layout's binding, with public references to the company list, logout
 * text, head view, person container and name text, plus a MainViewModel variable. Instances come
 * from the inflate and bind factories, which pass R.layout.view_menu to ViewDataBinding; the
 * concrete subclass stores the model and writes values into the views.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.main.MainViewModel;
import com.gizwits.realviewcam.ui.user.views.HeadView;

public abstract class ViewMenuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView companyRv;

  @NonNull
  public final TextView logoutTv;

  @NonNull
  public final HeadView menuHeadIv;

  @NonNull
  public final LinearLayout personLlt;

  @NonNull
  public final TextView personNameTv;

  /**
   * Holds the variable given to setViewModel; getViewModel only reads it back, so it returns null
   * before a model is set.
   */
  @Bindable
  protected MainViewModel mViewModel;

  protected ViewMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView companyRv, TextView logoutTv, HeadView menuHeadIv, LinearLayout personLlt,
      TextView personNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyRv = companyRv;
    this.logoutTv = logoutTv;
    this.menuHeadIv = menuHeadIv;
    this.personLlt = personLlt;
    this.personNameTv = personNameTv;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; when attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMenuBinding>inflateInternal(inflater, R.layout.view_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no layout parameters from a parent are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMenuBinding>inflateInternal(inflater, R.layout.view_menu, null, false, component);
  }

  public static ViewMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated view_menu layout for the cast to succeed.
    return (ViewMenuBinding)bind(component, view, R.layout.view_menu);
  }
}
