/*
 * Gives typed access to the activity_main_new views and carries one MainViewModel variable. A
 * subclass finds the views and passes them to the constructor, which stores each in a public final
 * field. The static inflate and bind methods are the entry points, and they build the binding
 * through ViewDataBinding with the layout id. Callers then read the view fields directly, hand the
 * model in through setViewModel and read it back through getViewModel.
 */
package com.gizwits.realviewcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.main.MainViewModel;
import com.gizwits.realviewcam.ui.main.views.menu.MenuView;
import com.gizwits.realviewcam.ui.main.views.menu.WithCountViewTab;
import com.gizwits.realviewcam.ui.main.views.taskstatistics.TaskStatisticsView;
import com.gizwits.realviewcam.ui.user.views.HeadView;

/**
 * Holds the activity_main_new views by id plus the MainViewModel variable, whose setter
 * ActivityMainNewBindingImpl provides.
 */
public abstract class ActivityMainNewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomRlt;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final HeadView homeHeadIv;

  @NonNull
  public final FrameLayout invitationFragment;

  @NonNull
  public final TextView localRecordTv;

  @NonNull
  public final RelativeLayout menuRlt;

  @NonNull
  public final MenuView menuView;

  @NonNull
  public final SwipeRefreshLayout refreshLt;

  @NonNull
  public final TextView scanTv;

  @NonNull
  public final TextView startliveTv;

  @NonNull
  public final TaskStatisticsView statisticView;

  @NonNull
  public final WithCountViewTab taskTab;

  @NonNull
  public final ViewPager taskVp;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass will watch. The views arrive
   * already cast by the caller, in the same order as the fields, and each is stored unchanged.
   */
  protected ActivityMainNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomRlt, TextView connectTv, DrawerLayout drawerLayout, HeadView homeHeadIv,
      FrameLayout invitationFragment, TextView localRecordTv, RelativeLayout menuRlt,
      MenuView menuView, SwipeRefreshLayout refreshLt, TextView scanTv, TextView startliveTv,
      TaskStatisticsView statisticView, WithCountViewTab taskTab, ViewPager taskVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRlt = bottomRlt;
    this.connectTv = connectTv;
    this.drawerLayout = drawerLayout;
    this.homeHeadIv = homeHeadIv;
    this.invitationFragment = invitationFragment;
    this.localRecordTv = localRecordTv;
    this.menuRlt = menuRlt;
    this.menuView = menuView;
    this.refreshLt = refreshLt;
    this.scanTv = scanTv;
    this.startliveTv = startliveTv;
    this.statisticView = statisticView;
    this.taskTab = taskTab;
    this.taskVp = taskVp;
  }

  /**
   * Implemented by the subclass; this class only reads mViewModel back.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component from DataBindingUtil. When attachToRoot is true and root
   * is non-null, the new view is added to root; otherwise root only supplies layout params.
   */
  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_main_new, using the default component.
   */
  public static ActivityMainNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_main_new; the layout id tells the
    // library which binding to build.
    return (ActivityMainNewBinding)bind(component, view, R.layout.activity_main_new);
  }
}
