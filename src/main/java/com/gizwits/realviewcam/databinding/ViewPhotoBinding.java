/*
 * Declares the typed handle for one photo tile. It holds the delete and photo ImageViews found at
 * bind time and the PhotoViewModel variable. Its static factories either inflate the layout or
 * attach to a root that is already inflated. Every factory ends in ViewDataBinding.inflateInternal
 * or bind with the layout id, and the subclass decides how setViewModel turns the model into view
 * state.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.task.views.selectphoto.PhotoViewModel;

/**
 * Abstract binding for R.layout.view_photo: one tile of the photo strip, its image and delete
 * button.
 */
public abstract class ViewPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView photoIv;

  @Bindable
  protected PhotoViewModel mViewModel;

  protected ViewPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteIv, ImageView photoIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.photoIv = photoIv;
  }

  public abstract void setViewModel(@Nullable PhotoViewModel viewModel);

  @Nullable
  public PhotoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A non-null root supplies the LayoutParams for the tile's root view, and attachToRoot true also
   * adds the tile to root at once.
   */
  @NonNull
  public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPhotoBinding>inflateInternal(inflater, R.layout.view_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<ViewPhotoBinding>inflateInternal(inflater, R.layout.view_photo, null, false, component);
  }

  /**
   * Uses the default binding component and reads the views already under view rather than
   * inflating new ones.
   */
  public static ViewPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated view_photo layout.
    return (ViewPhotoBinding)bind(component, view, R.layout.view_photo);
  }
}
