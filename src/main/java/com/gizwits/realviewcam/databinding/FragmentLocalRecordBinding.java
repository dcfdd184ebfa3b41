/*
 * Exposes localLlt, the LinearLayout of the fragment_local_record layout, as a typed field.
 * inflate creates the layout through ViewDataBinding.inflateInternal, and bind wraps a root that
 * already exists. Each overload lacking a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated variant. A subclass finds the container
 * in the tree and gives it to the protected constructor, which stores it once.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;

/**
 * Abstract binding for R.layout.fragment_local_record: the container that takes the local
 * recording rows.
 */
public abstract class FragmentLocalRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout localLlt;

  /**
   * localLlt is the only view the subclass supplies; no other view of the layout is reachable
   * through this binding.
   */
  protected FragmentLocalRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout localLlt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.localLlt = localLlt;
  }

  @NonNull
  public static FragmentLocalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLocalRecordBinding>inflateInternal(inflater, R.layout.fragment_local_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<FragmentLocalRecordBinding>inflateInternal(inflater, R.layout.fragment_local_record, null, false, component);
  }

  /**
   * Uses an existing root; inflation does not happen here.
   */
  public static FragmentLocalRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_local_record layout.
    return (FragmentLocalRecordBinding)bind(component, view, R.layout.fragment_local_record);
  }
}
