/*
 * Typed entry point for activity_live. It exposes twelve views of the live screen as public final
 * fields, which a generated subclass fills once in its constructor; nothing here observes data.
 * The views are a LiveControlView and an InputPasswordView from the app's ui.live.views package, a
 * UVCCameraTextureView from com.serenegiant.usb.widget, three FrameLayouts, three LinearLayouts,
 * two EditTexts and a TextView. Inflate overloads without a component fall through to
 * DataBindingUtil.getDefaultComponent() and then to inflateInternal with R.layout.activity_live,
 * and bind wraps an existing root.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.live.views.InputPasswordView;
import com.gizwits.realviewcam.ui.live.views.LiveControlView;

import com.serenegiant.usb.widget.UVCCameraTextureView;

/**
 * Holds the activity_live views by id: the camera preview, the video containers, the control
 * overlay and the start bar. The layout declares no variables.
 */
public abstract class ActivityLiveBinding extends ViewDataBinding {
  @NonNull
  public final UVCCameraTextureView cameraView;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final LiveControlView controlView;

  @NonNull
  public final FrameLayout flCamera;

  @NonNull
  public final FrameLayout flLocal;

  @NonNull
  public final FrameLayout flRemote;

  @NonNull
  public final InputPasswordView inputpwdview;

  @NonNull
  public final LinearLayout liveStartLlt;

  @NonNull
  public final LinearLayout localRecordLlt;

  @NonNull
  public final TextView reductionTv;

  @NonNull
  public final LinearLayout startLiveLlt;

  /**
   * Despite the name, titleTv is an EditText, so it is typed as editable input.
   */
  @NonNull
  public final EditText titleTv;

  /**
   * Parameters follow alphabetical field order, not the layout's slot order; the subclass maps
   * each slot to its position here.
   */
  protected ActivityLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UVCCameraTextureView cameraView, EditText contentEt, LiveControlView controlView,
      FrameLayout flCamera, FrameLayout flLocal, FrameLayout flRemote,
      InputPasswordView inputpwdview, LinearLayout liveStartLlt, LinearLayout localRecordLlt,
      TextView reductionTv, LinearLayout startLiveLlt, EditText titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.contentEt = contentEt;
    this.controlView = controlView;
    this.flCamera = flCamera;
    this.flLocal = flLocal;
    this.flRemote = flRemote;
    this.inputpwdview = inputpwdview;
    this.liveStartLlt = liveStartLlt;
    this.localRecordLlt = localRecordLlt;
    this.reductionTv = reductionTv;
    this.startLiveLlt = startLiveLlt;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root, and the returned binding still
    // refers to the inflated layout's own root.
    return ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, R.layout.activity_live, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, and not attached.
    return ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, R.layout.activity_live, null, false, component);
  }

  public static ActivityLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns this layout's binding cast to ActivityLiveBinding; the view should be an
    // activity_live root.
    return (ActivityLiveBinding)bind(component, view, R.layout.activity_live);
  }
}
