/*
 * Connects the view_live_control layout to a LiveControlViewModel by holding eleven of its child
 * views as public final fields, along with the current view model. The concrete subclass supplies
 * setViewModel and the code that pushes model values into those views. Every inflate and bind
 * helper ends in ViewDataBinding.inflateInternal or bind with R.layout.view_live_control, and uses
 * DataBindingUtil's default component when the caller gives none. Callers inflate or bind first
 * and then set the view model.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.live.views.LiveControlViewModel;
import com.gizwits.realviewcam.ui.user.views.HeadView;

public abstract class ViewLiveControlBinding extends ViewDataBinding {
  @NonNull
  public final HeadView executeHeadIv;

  @NonNull
  public final TextView gotodetailTv;

  @NonNull
  public final ImageView inviationIv;

  @NonNull
  public final ImageView quitIv;

  @NonNull
  public final TextView recordScreenTv;

  @NonNull
  public final TextView screenShotTv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final RelativeLayout shareRlt;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final RelativeLayout topRlt;

  @NonNull
  public final TextView watchcountTv;

  @Bindable
  protected LiveControlViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The views arrive
   * already located in the inflated layout.
   */
  protected ViewLiveControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadView executeHeadIv, TextView gotodetailTv, ImageView inviationIv, ImageView quitIv,
      TextView recordScreenTv, TextView screenShotTv, ImageView shareIv, RelativeLayout shareRlt,
      TextView tipTv, RelativeLayout topRlt, TextView watchcountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.executeHeadIv = executeHeadIv;
    this.gotodetailTv = gotodetailTv;
    this.inviationIv = inviationIv;
    this.quitIv = quitIv;
    this.recordScreenTv = recordScreenTv;
    this.screenShotTv = screenShotTv;
    this.shareIv = shareIv;
    this.shareRlt = shareRlt;
    this.tipTv = tipTv;
    this.topRlt = topRlt;
    this.watchcountTv = watchcountTv;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind instead of updating
   * the views right away.
   */
  public abstract void setViewModel(@Nullable LiveControlViewModel viewModel);

  @Nullable
  public LiveControlViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewLiveControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static ViewLiveControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLiveControlBinding>inflateInternal(inflater, R.layout.view_live_control, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLiveControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the result is never attached and gets no parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static ViewLiveControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLiveControlBinding>inflateInternal(inflater, R.layout.view_live_control, null, false, component);
  }

  public static ViewLiveControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from view_live_control. That layout id is passed to
   * bind so it picks the matching binding.
   */
  @Deprecated
  public static ViewLiveControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewLiveControlBinding)bind(component, view, R.layout.view_live_control);
  }
}
