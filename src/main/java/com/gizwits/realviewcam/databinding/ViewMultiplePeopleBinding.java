/*
 * Declares the binding for the multiple people layout, which exposes a single HeadView and no
 * variables. The static inflate and bind methods pass R.layout.view_multiple_people to
 * ViewDataBinding, which creates the concrete subclass. The subclass only locates views and binds
 * no data.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.user.views.HeadView;

public abstract class ViewMultiplePeopleBinding extends ViewDataBinding {
  /**
   * Located by its id when the binding is created; no expression in this binding sets it.
   */
  @NonNull
  public final HeadView headIv;

  protected ViewMultiplePeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadView headIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headIv = headIv;
  }

  @NonNull
  public static ViewMultiplePeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMultiplePeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMultiplePeopleBinding>inflateInternal(inflater, R.layout.view_multiple_people, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMultiplePeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMultiplePeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMultiplePeopleBinding>inflateInternal(inflater, R.layout.view_multiple_people, null, false, component);
  }

  public static ViewMultiplePeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMultiplePeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view_multiple_people layout for the cast to succeed.
    return (ViewMultiplePeopleBinding)bind(component, view, R.layout.view_multiple_people);
  }
}
