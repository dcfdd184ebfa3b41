/*
 * Holds typed references to the select-people screen's views and builds the binding from
 * R.layout.activity_select_people. The views are two ScrollDisabledRecyclerView lists, another
 * RecyclerView, a search field, a layout and a text view. The inflate overloads create the views,
 * with or without a parent, and the bind overloads attach to views already inflated from that
 * layout. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.ScrollDisabledRecyclerView;

public abstract class ActivitySelectPeopleBinding extends ViewDataBinding {
  @NonNull
  public final ScrollDisabledRecyclerView allRv;

  @NonNull
  public final ScrollDisabledRecyclerView latelyRv;

  @NonNull
  public final RelativeLayout multipleRlt;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RecyclerView selectRv;

  @NonNull
  public final TextView sureTv;

  /**
   * allRv and latelyRv share a type, so a subclass that swapped them would still compile; the
   * argument order must match the field order.
   */
  protected ActivitySelectPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollDisabledRecyclerView allRv, ScrollDisabledRecyclerView latelyRv,
      RelativeLayout multipleRlt, EditText searchEt, RecyclerView selectRv, TextView sureTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allRv = allRv;
    this.latelyRv = latelyRv;
    this.multipleRlt = multipleRlt;
    this.searchEt = searchEt;
    this.selectRv = selectRv;
    this.sureTv = sureTv;
  }

  @NonNull
  public static ActivitySelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectPeopleBinding>inflateInternal(inflater, R.layout.activity_select_people, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated tree unattached, for the caller to
    // add.
    return ViewDataBinding.<ActivitySelectPeopleBinding>inflateInternal(inflater, R.layout.activity_select_people, null, false, component);
  }

  public static ActivitySelectPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base class pick the binding built for activity_select_people
    // before the cast.
    return (ActivitySelectPeopleBinding)bind(component, view, R.layout.activity_select_people);
  }
}
