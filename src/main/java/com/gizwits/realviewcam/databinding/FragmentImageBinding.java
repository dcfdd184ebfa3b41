/*
 * Exposes imageIv and playIv, the two named views of the fragment_image layout, as typed fields.
 * Inflation goes through ViewDataBinding.inflateInternal with R.layout.fragment_image, while bind
 * wraps a root that was inflated elsewhere. The overloads that omit a component supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated ones. A subclass locates both
 * views and passes them to the protected constructor, image first and play mark second.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;

/**
 * Abstract binding for R.layout.fragment_image: one preview page, an image with a play mark for
 * videos.
 */
public abstract class FragmentImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final ImageView playIv;

  /**
   * Both parameters are ImageViews matched by position only, so passing them swapped would compile
   * and bind the wrong views.
   */
  protected FragmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIv, ImageView playIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIv = imageIv;
    this.playIv = playIv;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.fragment_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.fragment_image, null, false, component);
  }

  /**
   * Reuses an already inflated tree; no views are created.
   */
  public static FragmentImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_image layout.
    return (FragmentImageBinding)bind(component, view, R.layout.fragment_image);
  }
}
