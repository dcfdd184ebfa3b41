/*
 * Exposes imageVp and indexTv, the pager and the index label of the fragment_show_image layout, as
 * typed fields. The inflate overloads create the layout via ViewDataBinding.inflateInternal, and
 * the bind overloads wrap an existing root. Overloads without a component hand
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. A subclass locates both views and
 * passes them to the protected constructor, pager first and label second.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.gizwits.realviewcam.R;

/**
 * Abstract binding for R.layout.fragment_show_image: a pager over the previewed items and an index
 * label.
 */
public abstract class FragmentShowImageBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager imageVp;

  @NonNull
  public final TextView indexTv;

  /**
   * The two views differ in type, so a swapped argument would not compile; both become final
   * fields.
   */
  protected FragmentShowImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager imageVp, TextView indexTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageVp = imageVp;
    this.indexTv = indexTv;
  }

  @NonNull
  public static FragmentShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShowImageBinding>inflateInternal(inflater, R.layout.fragment_show_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<FragmentShowImageBinding>inflateInternal(inflater, R.layout.fragment_show_image, null, false, component);
  }

  /**
   * Wraps an inflated fragment_show_image root without creating views.
   */
  public static FragmentShowImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowImageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_show_image layout.
    return (FragmentShowImageBinding)bind(component, view, R.layout.fragment_show_image);
  }
}
