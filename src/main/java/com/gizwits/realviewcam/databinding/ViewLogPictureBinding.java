/*
 * Declares the binding for the view_log_picture layout, holding six of its child views as public
 * final fields (five ImageViews and one LinearLayout) and the current TaskLogPictureViewModel.
 * Setting the model and pushing its values into the views are left to a concrete subclass. Every
 * inflate and bind helper resolves to ViewDataBinding.inflateInternal or bind with
 * R.layout.view_log_picture. They use DataBindingUtil's default component when the caller gives
 * none.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureViewModel;

public abstract class ViewLogPictureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelUploadIv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final ImageView pictureIv;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final ImageView uploadIv;

  @Bindable
  protected TaskLogPictureViewModel mViewModel;

  /**
   * The six views are handed in already located in the inflated layout. _localFieldCount sets how
   * many observable slots the base class tracks.
   */
  protected ViewLogPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelUploadIv, ImageView deleteIv, ImageView downIv, ImageView pictureIv,
      LinearLayout progressLl, ImageView uploadIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelUploadIv = cancelUploadIv;
    this.deleteIv = deleteIv;
    this.downIv = downIv;
    this.pictureIv = pictureIv;
    this.progressLl = progressLl;
    this.uploadIv = uploadIv;
  }

  /**
   * Only the setter is declared here; the implementing class decides which views the model drives.
   */
  public abstract void setViewModel(@Nullable TaskLogPictureViewModel viewModel);

  @Nullable
  public TaskLogPictureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewLogPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLogPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root, while false uses root only for layout
    // parameters.
    return ViewDataBinding.<ViewLogPictureBinding>inflateInternal(inflater, R.layout.view_log_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLogPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLogPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned detached.
    return ViewDataBinding.<ViewLogPictureBinding>inflateInternal(inflater, R.layout.view_log_picture, null, false, component);
  }

  public static ViewLogPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLogPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_log_picture. bind is given that layout id
    // to choose the matching binding.
    return (ViewLogPictureBinding)bind(component, view, R.layout.view_log_picture);
  }
}
