/*
 * Typed handle for activity_create_task, exposing ten views, among them a SelectPhotoGroupView
 * from ui.task.views.selectphoto. The constructor takes those views in alphabetical field order
 * and stores each in a final field. The inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_create_task, and
 * DataBindingUtil.getDefaultComponent() is filled in where no component is given.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.task.views.selectphoto.SelectPhotoGroupView;

/**
 * Holds the activity_create_task views by id. The layout declares no variables.
 */
public abstract class ActivityCreateTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseTitleTv;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView coverLayerTv;

  @NonNull
  public final TextView createTv;

  @NonNull
  public final TextView executeTv;

  /**
   * Typed as SelectPhotoGroupView, so the implementation's cast depends on the layout declaring
   * that class for photo_rv.
   */
  @NonNull
  public final SelectPhotoGroupView photoRv;

  @NonNull
  public final TextView selectDateTv;

  @NonNull
  public final EditText titleEt;

  /**
   * Parameters run alphabetically by field name, not in layout order, so each argument must be
   * matched to its field by name.
   */
  protected ActivityCreateTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chooseTitleTv, ImageView clearIv, EditText contentEt, TextView countTv,
      TextView coverLayerTv, TextView createTv, TextView executeTv, SelectPhotoGroupView photoRv,
      TextView selectDateTv, EditText titleEt) {
    // The subclass passes 0 here, since the layout has no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseTitleTv = chooseTitleTv;
    this.clearIv = clearIv;
    this.contentEt = contentEt;
    this.countTv = countTv;
    this.coverLayerTv = coverLayerTv;
    this.createTv = createTv;
    this.executeTv = executeTv;
    this.photoRv = photoRv;
    this.selectDateTv = selectDateTv;
    this.titleEt = titleEt;
  }

  @NonNull
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateTaskBinding>inflateInternal(inflater, R.layout.activity_create_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Deprecated path taking an explicit component; the non-deprecated overloads call it with the
    // default one.
    return ViewDataBinding.<ActivityCreateTaskBinding>inflateInternal(inflater, R.layout.activity_create_task, null, false, component);
  }

  public static ActivityCreateTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an activity_create_task layout.
    return (ActivityCreateTaskBinding)bind(component, view, R.layout.activity_create_task);
  }
}
