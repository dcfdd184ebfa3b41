/*
 * Declares the typed binding for view_invitation. It carries the InvitationViewModel variable but
 * exposes no views, and offers static inflate and bind factories over ViewDataBinding. The
 * non-deprecated factories supply DataBindingUtil's default component and delegate to the
 * deprecated overloads, which call inflateInternal or bind with R.layout.view_invitation.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.main.views.invitation.InvitationViewModel;

/**
 * Abstract binding for R.layout.view_invitation. It exposes no views, only the InvitationViewModel
 * variable.
 */
public abstract class ViewInvitationBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel, and null until a model is set.
   */
  @Bindable
  protected InvitationViewModel mViewModel;

  /**
   * Takes no views, so every view the layout binds stays private to the subclass.
   */
  protected ViewInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable InvitationViewModel viewModel);

  @Nullable
  public InvitationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only provides layout params unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_invitation and returns the binding for its root.
    return ViewDataBinding.<ViewInvitationBinding>inflateInternal(inflater, R.layout.view_invitation, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<ViewInvitationBinding>inflateInternal(inflater, R.layout.view_invitation, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated.
   */
  public static ViewInvitationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInvitationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated view_invitation layout.
    return (ViewInvitationBinding)bind(component, view, R.layout.view_invitation);
  }
}
