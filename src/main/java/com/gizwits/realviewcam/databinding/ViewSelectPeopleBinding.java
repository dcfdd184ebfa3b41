/*
 * Declares the typed handle for one person row, exposing the head image, the row container and the
 * title letter TextView along with a SelectPeopleViewModel variable. The static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or bind with R.layout.view_select_people,
 * using the default component when none is given. The subclass implements setViewModel.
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

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.task.views.selectpeople.SelectPeopleViewModel;
import com.gizwits.realviewcam.ui.user.views.HeadView;

/**
 * Abstract binding for R.layout.view_select_people: one person row with its letter header.
 */
public abstract class ViewSelectPeopleBinding extends ViewDataBinding {
  @NonNull
  public final HeadView headIv;

  @NonNull
  public final LinearLayout peopleLlt;

  /**
   * Public and final, so callers can reach this view directly, for example to change its text or
   * visibility per row, without a findViewById lookup.
   */
  @NonNull
  public final TextView titleLatterTv;

  /**
   * Set only by the subclass's setViewModel. getViewModel returns it as it is, which is null
   * before the first call.
   */
  @Bindable
  protected SelectPeopleViewModel mViewModel;

  protected ViewSelectPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadView headIv, LinearLayout peopleLlt, TextView titleLatterTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headIv = headIv;
    this.peopleLlt = peopleLlt;
    this.titleLatterTv = titleLatterTv;
  }

  public abstract void setViewModel(@Nullable SelectPeopleViewModel viewModel);

  @Nullable
  public SelectPeopleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies the LayoutParams for the inflated row, and with attachToRoot true the row is
   * also added to root straight away.
   */
  @NonNull
  public static ViewSelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSelectPeopleBinding>inflateInternal(inflater, R.layout.view_select_people, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSelectPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<ViewSelectPeopleBinding>inflateInternal(inflater, R.layout.view_select_people, null, false, component);
  }

  /**
   * Wraps a row already inflated elsewhere, using the default binding component.
   */
  public static ViewSelectPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSelectPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated view_select_people layout.
    return (ViewSelectPeopleBinding)bind(component, view, R.layout.view_select_people);
  }
}
