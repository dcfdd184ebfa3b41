/*
 * Declares the binding for the view_local_record layout, holding its pictureRv list and the
 * current TaskLogViewModel. A concrete subclass supplies setViewModel and the code that updates
 * the views. All inflate and bind helpers resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.view_local_record. They supply DataBindingUtil's default component when none is given.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.ScrollDisabledRecyclerView;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel;

public abstract class ViewLocalRecordBinding extends ViewDataBinding {
  @NonNull
  public final ScrollDisabledRecyclerView pictureRv;

  @Bindable
  protected TaskLogViewModel mViewModel;

  /**
   * pictureRv is the only view exposed here; the subclass keeps the layout's other views private.
   */
  protected ViewLocalRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollDisabledRecyclerView pictureRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pictureRv = pictureRv;
  }

  public abstract void setViewModel(@Nullable TaskLogViewModel viewModel);

  @Nullable
  public TaskLogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewLocalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need no DataBindingComponent of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLocalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLocalRecordBinding>inflateInternal(inflater, R.layout.view_local_record, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLocalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLocalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and no container layout parameters are
    // applied.
    return ViewDataBinding.<ViewLocalRecordBinding>inflateInternal(inflater, R.layout.view_local_record, null, false, component);
  }

  public static ViewLocalRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLocalRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from view_local_record.
    return (ViewLocalRecordBinding)bind(component, view, R.layout.view_local_record);
  }
}
