/*
 * Exposes the five named views of the fragment_invitation layout as typed fields: the count label,
 * the list, the show-less label, and the linear and relative show-more containers. inflate builds
 * the layout through ViewDataBinding.inflateInternal, and bind wraps an existing root. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and call the deprecated form.
 * The protected constructor takes the views in alphabetical field-name order, so a subclass must
 * pass them in exactly that sequence.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.R;

/**
 * Abstract binding for R.layout.fragment_invitation: the invitation list and the show-more/show-
 * less row.
 */
public abstract class FragmentInvitationBinding extends ViewDataBinding {
  @NonNull
  public final TextView incitationCountTv;

  @NonNull
  public final RecyclerView intitationRv;

  @NonNull
  public final TextView showlessTv;

  @NonNull
  public final LinearLayout showmoreLlt;

  @NonNull
  public final RelativeLayout showmoreRlt;

  /**
   * Views are matched by position only: swapping two of the same type, such as the TextViews
   * incitationCountTv and showlessTv, would compile and bind the wrong views.
   */
  protected FragmentInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView incitationCountTv, RecyclerView intitationRv, TextView showlessTv,
      LinearLayout showmoreLlt, RelativeLayout showmoreRlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incitationCountTv = incitationCountTv;
    this.intitationRv = intitationRv;
    this.showlessTv = showlessTv;
    this.showmoreLlt = showmoreLlt;
    this.showmoreRlt = showmoreRlt;
  }

  @NonNull
  public static FragmentInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInvitationBinding>inflateInternal(inflater, R.layout.fragment_invitation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<FragmentInvitationBinding>inflateInternal(inflater, R.layout.fragment_invitation, null, false, component);
  }

  /**
   * Wraps an existing fragment_invitation root without inflating anything.
   */
  public static FragmentInvitationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInvitationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_invitation layout.
    return (FragmentInvitationBinding)bind(component, view, R.layout.fragment_invitation);
  }
}
