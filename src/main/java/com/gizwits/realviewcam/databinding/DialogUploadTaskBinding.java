/*
 * Gives typed access to the upload list and the cancel and save buttons of dialog_upload_task. A
 * subclass finds the views and passes them to the constructor. Callers obtain the binding through
 * the static inflate and bind methods, which pass the layout id and a binding component to
 * ViewDataBinding, and then reach the three views through the public fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.R;

/**
 * Abstract binding for R.layout.dialog_upload_task: the upload list and the cancel and save
 * buttons.
 */
public abstract class DialogUploadTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final RecyclerView uploadRv;

  /**
   * Keeps the views in the order given; DialogUploadTaskBindingImpl passes 0 observed fields.
   */
  protected DialogUploadTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, TextView saveTv, RecyclerView uploadRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.saveTv = saveTv;
    this.uploadRv = uploadRv;
  }

  /**
   * Fills in the default component. attachToRoot adds the view to root only when root is non-null;
   * otherwise root just supplies layout params.
   */
  @NonNull
  public static DialogUploadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUploadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUploadTaskBinding>inflateInternal(inflater, R.layout.dialog_upload_task, root, attachToRoot, component);
  }

  /**
   * Same as the parentless overload below, with the default component filled in.
   */
  @NonNull
  public static DialogUploadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUploadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not generated.
    return ViewDataBinding.<DialogUploadTaskBinding>inflateInternal(inflater, R.layout.dialog_upload_task, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_upload_task, using the default component.
   */
  public static DialogUploadTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUploadTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_upload_task layout.
    return (DialogUploadTaskBinding)bind(component, view, R.layout.dialog_upload_task);
  }
}
