/*
 * Gives typed access to four activity_user_info views: a cancel button, a company list, a head
 * view and a name field. A subclass finds the views and passes them to the constructor. Callers
 * reach the binding through the static inflate and bind methods, which delegate to ViewDataBinding
 * with the layout id, and then use the public fields directly.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.user.views.HeadView;

/**
 * Holds the activity_user_info views by id. The layout declares no variables.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RecyclerView companyRv;

  @NonNull
  public final HeadView headIv;

  @NonNull
  public final EditText usernameEt;

  /**
   * ActivityUserInfoBindingImpl passes 0 for _localFieldCount, as nothing is observed. The views
   * are stored in the order received.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, RecyclerView companyRv, HeadView headIv, EditText usernameEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.companyRv = companyRv;
    this.headIv = headIv;
    this.usernameEt = usernameEt;
  }

  /**
   * Uses the default component. attachToRoot adds the view to root only when root is non-null;
   * otherwise root only supplies layout params.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  /**
   * With no parent, the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_user_info layout; the layout id picks the
    // binding class.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
