/*
 * Exposes recordRv, the only named view of the fragment_live_record layout, as a typed field. The
 * inflate family creates the layout via ViewDataBinding.inflateInternal, and the bind family wraps
 * an inflated root. Whenever the component is omitted, DataBindingUtil.getDefaultComponent() is
 * supplied and the deprecated overload does the work. A subclass resolves the list from the view
 * tree and passes it to the protected constructor, which keeps it in a final field.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.R;

/**
 * Abstract binding for R.layout.fragment_live_record: the list of recorded videos.
 */
public abstract class FragmentLiveRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recordRv;

  /**
   * The list passed here becomes recordRv for the life of the binding; the field cannot be
   * reassigned.
   */
  protected FragmentLiveRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recordRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordRv = recordRv;
  }

  @NonNull
  public static FragmentLiveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so only one overload calls inflateInternal for this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveRecordBinding>inflateInternal(inflater, R.layout.fragment_live_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<FragmentLiveRecordBinding>inflateInternal(inflater, R.layout.fragment_live_record, null, false, component);
  }

  /**
   * Binds an already inflated tree rather than creating views.
   */
  public static FragmentLiveRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_live_record layout.
    return (FragmentLiveRecordBinding)bind(component, view, R.layout.fragment_live_record);
  }
}
