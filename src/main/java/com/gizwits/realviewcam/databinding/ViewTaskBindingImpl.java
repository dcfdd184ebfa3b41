/*
 * Fills a task card from a TaskViewModel. It copies the model's strings into the title, status,
 * content, people and time views. It also turns the model's boolean flags into VISIBLE or GONE on
 * the action buttons and detail rows. No observable fields are watched, so the views refresh only
 * when setViewModel or invalidateAll sets a dirty bit and requests a rebind. executeBindings then
 * takes the flags out under the lock and applies every value in one pass. Bit 0x1 marks a new view
 * model and 0x2 a full invalidation; higher bits are only set on the local copy inside
 * executeBindings.
 */
package com.gizwits.realviewcam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;

public class ViewTaskBindingImpl extends ViewTaskBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These four views have ids but no expressions, so they take fixed slots 30 to 33, after the
    // tagged views in slots 0 to 29.
    sViewsWithIds.put(R.id.top_rlt, 30);
    sViewsWithIds.put(R.id.live_view, 31);
    sViewsWithIds.put(R.id.image_llt, 32);
    sViewsWithIds.put(R.id.transfer_tv, 33);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final View mboundView1;

  @NonNull
  private final LinearLayout mboundView10;

  @NonNull
  private final TextView mboundView11;

  @NonNull
  private final LinearLayout mboundView12;

  @NonNull
  private final TextView mboundView13;

  @NonNull
  private final LinearLayout mboundView14;

  @NonNull
  private final TextView mboundView15;

  @NonNull
  private final LinearLayout mboundView16;

  @NonNull
  private final TextView mboundView17;

  @NonNull
  private final LinearLayout mboundView18;

  @NonNull
  private final TextView mboundView19;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final LinearLayout mboundView20;

  @NonNull
  private final TextView mboundView21;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView4;

  @NonNull
  private final LinearLayout mboundView5;

  @NonNull
  private final TextView mboundView6;

  @NonNull
  private final ImageView mboundView7;

  @NonNull
  private final TextView mboundView8;

  @NonNull
  private final TextView mboundView9;

  public ViewTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 34 slots: 0 to 29 for views tagged for expressions and 30 to 33 for the
    // id-only views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }
  private ViewTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed fields, which matches onFieldChange ignoring every call. The casts map
    // slots to the public fields; for example, slot 22 becomes taskConsoleLl and slot 26 becomes
    // editOrderTv.
    super(bindingComponent, root, 0
        , (TextView) bindings[26]
        , (TextView) bindings[24]
        , (TextView) bindings[28]
        , (LinearLayout) bindings[32]
        , (TextView) bindings[27]
        , (View) bindings[31]
        , (TextView) bindings[23]
        , (TextView) bindings[25]
        , (TextView) bindings[29]
        , (ConstraintLayout) bindings[22]
        , (RelativeLayout) bindings[30]
        , (TextView) bindings[33]
        );
    // Public fields that carry expressions have their binding tags cleared like the private views.
    // The id-only fields imageLlt, liveView, topRlt and transferTv are not touched.
    this.editOrderTv.setTag(null);
    this.editTv.setTag(null);
    this.finishTaskTv.setTag(null);
    this.joinLiveTv.setTag(null);
    this.localRecordTv.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (View) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (LinearLayout) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (LinearLayout) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (TextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (LinearLayout) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (TextView) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView16 = (LinearLayout) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView17 = (TextView) bindings[17];
    this.mboundView17.setTag(null);
    this.mboundView18 = (LinearLayout) bindings[18];
    this.mboundView18.setTag(null);
    this.mboundView19 = (TextView) bindings[19];
    this.mboundView19.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView20 = (LinearLayout) bindings[20];
    this.mboundView20.setTag(null);
    this.mboundView21 = (TextView) bindings[21];
    this.mboundView21.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (ImageView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (TextView) bindings[9];
    this.mboundView9.setTag(null);
    this.orderliveTv.setTag(null);
    this.startliveTv.setTag(null);
    this.taskConsoleLl.setTag(null);
    setRootTag(root);
    // Marks all bindings dirty so the first executeBindings populates every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 passes the 0x3 checks in executeBindings, so all texts and visibilities are
        // recomputed.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while a requested rebind has not yet cleared the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only the viewModel id is accepted; any other id returns false.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((TaskViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable TaskViewModel ViewModel) {
    // The model is stored before the dirty bit is set, so the scheduled rebind reads the new
    // model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x1 also passes the 0x3 check, so a new model rewrites every view, not just some of them.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no field is registered. Changes inside the model reach the views only
    // through setViewModel or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags under the lock. A setViewModel call during this pass sets a new
      // bit and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String taskExecutePeople = null;
    boolean taskIsFinish = false;
    java.lang.String taskFinishTime = null;
    int taskIsFinishViewGONEViewVISIBLE = 0;
    boolean taskIsShowLocalRecord = false;
    boolean taskIsShowStartLive = false;
    java.lang.String taskTitle = null;
    int taskShowTransferViewGONEViewVISIBLE = 0;
    int taskIsDetailViewGONEViewVISIBLE = 0;
    boolean taskIsShowEditTask = false;
    java.lang.String taskLiveTime = null;
    java.lang.String taskStartTime = null;
    boolean taskIsShowEditOrder = false;
    int taskIsShowOrderLiveViewVISIBLEViewGONE = 0;
    boolean taskIsShowGotoLive = false;
    boolean taskShowTransfer = false;
    com.gizwits.realviewcam.ui.main.views.task.TaskViewModel task = mViewModel;
    int taskIsShowStartLiveViewVISIBLEViewGONE = 0;
    java.lang.String taskBuildPeople = null;
    int taskIsShowFinishTaskViewVISIBLEViewGONE = 0;
    int taskIsShowLocalRecordViewVISIBLEViewGONE = 0;
    boolean taskIsShowOrderLive = false;
    int taskIsShowEditTaskViewVISIBLEViewGONE = 0;
    int taskIsShowEditOrderViewVISIBLEViewGONE = 0;
    int taskShowTransferViewVISIBLEViewGONE = 0;
    java.lang.String taskContent = null;
    int taskIsDetailViewVISIBLEViewGONE = 0;
    java.lang.String taskStatus = null;
    boolean taskIsShowFinishTask = false;
    boolean taskIsDetail = false;
    int taskIsFinishViewVISIBLEViewGONE = 0;
    int taskIsShowGotoLiveViewVISIBLEViewGONE = 0;

    // Either bit recomputes every value. There are no narrower groups because nothing is observed
    // field by field.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves the strings null and every flag false. The show-flag views then
        // become GONE, while the inverted ones (taskConsoleLl, the rows hidden on finish and views
        // 7 to 9) become VISIBLE.
        if (task != null) {
          // read task.executePeople
          taskExecutePeople = task.executePeople;
          // read task.finishTime
          taskFinishTime = task.finishTime;
          // read task.isDetail
          taskIsDetail = task.isDetail;
          // read task.isShowOrderLive
          taskIsShowOrderLive = task.isShowOrderLive;
          // read task.buildPeople
          taskBuildPeople = task.buildPeople;
          // read task.isShowLocalRecord
          taskIsShowLocalRecord = task.isShowLocalRecord;
          // read task.isShowEditTask
          taskIsShowEditTask = task.isShowEditTask;
          // read task.title
          taskTitle = task.title;
          // read task.startTime
          taskStartTime = task.startTime;
          // read task.isFinish
          taskIsFinish = task.isFinish;
          // read task.content
          taskContent = task.content;
          // read task.status
          taskStatus = task.status;
          // read task.isShowGotoLive
          taskIsShowGotoLive = task.isShowGotoLive;
          // read task.isShowStartLive
          taskIsShowStartLive = task.isShowStartLive;
          // read task.isShowFinishTask
          taskIsShowFinishTask = task.isShowFinishTask;
          // read task.isShowEditOrder
          taskIsShowEditOrder = task.isShowEditOrder;
          // read task.showTransfer
          taskShowTransfer = task.showTransfer;
          // read task.liveTime
          taskLiveTime = task.liveTime;
        }
      // Each branch records in the local copy of the flags which side of a condition was taken.
      // The visibility values themselves are computed after these blocks.
      if ((dirtyFlags & 0x3L) != 0) {
        if (taskIsDetail) {
            dirtyFlags |= 0x800L;
            dirtyFlags |= 0x800000L;
        }
        else {
            dirtyFlags |= 0x400L;
            dirtyFlags |= 0x400000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (taskIsShowOrderLive) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (taskIsShowLocalRecord) {
            dirtyFlags |= 0x8000000L;
        }
        else {
            dirtyFlags |= 0x4000000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (taskIsShowEditTask) {
            dirtyFlags |= 0x2000000L;
        }
        else {
            dirtyFlags |= 0x1000000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (taskIsFinish) {
            dirtyFlags |= 0x8000L;
            dirtyFlags |= 0x80000L;
        }
        else {
            dirtyFlags |= 0x4000L;
            dirtyFlags |= 0x40000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (taskIsShowGotoLive) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (taskIsShowStartLive) {
            dirtyFlags |= 0x2000L;
        }
        else {
            dirtyFlags |= 0x1000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (taskIsShowFinishTask) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (taskIsShowEditOrder) {
            dirtyFlags |= 0x20000L;
        }
        else {
            dirtyFlags |= 0x10000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (taskShowTransfer) {
            dirtyFlags |= 0x200L;
            dirtyFlags |= 0x200000L;
        }
        else {
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x100000L;
        }
      }


        // read task.isDetail ? View.VISIBLE : View.GONE
        taskIsDetailViewVISIBLEViewGONE = ((taskIsDetail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read task.isDetail ? View.GONE : View.VISIBLE
        taskIsDetailViewGONEViewVISIBLE = ((taskIsDetail) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read task.isShowOrderLive ? View.VISIBLE : View.GONE
        taskIsShowOrderLiveViewVISIBLEViewGONE = ((taskIsShowOrderLive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read task.isShowLocalRecord ? View.VISIBLE : View.GONE
        taskIsShowLocalRecordViewVISIBLEViewGONE = ((taskIsShowLocalRecord) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read task.isShowEditTask ? View.VISIBLE : View.GONE
        taskIsShowEditTaskViewVISIBLEViewGONE = ((taskIsShowEditTask) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read task.isFinish ? View.VISIBLE : View.GONE
        taskIsFinishViewVISIBLEViewGONE = ((taskIsFinish) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read task.isFinish ? View.GONE : View.VISIBLE
        taskIsFinishViewGONEViewVISIBLE = ((taskIsFinish) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read task.isShowGotoLive ? View.VISIBLE : View.GONE
        taskIsShowGotoLiveViewVISIBLEViewGONE = ((taskIsShowGotoLive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read task.isShowStartLive ? View.VISIBLE : View.GONE
        taskIsShowStartLiveViewVISIBLEViewGONE = ((taskIsShowStartLive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read task.isShowFinishTask ? View.VISIBLE : View.GONE
        taskIsShowFinishTaskViewVISIBLEViewGONE = ((taskIsShowFinishTask) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read task.isShowEditOrder ? View.VISIBLE : View.GONE
        taskIsShowEditOrderViewVISIBLEViewGONE = ((taskIsShowEditOrder) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read task.showTransfer ? View.GONE : View.VISIBLE
        taskShowTransferViewGONEViewVISIBLE = ((taskShowTransfer) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read task.showTransfer ? View.VISIBLE : View.GONE
        taskShowTransferViewVISIBLEViewGONE = ((taskShowTransfer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    // One pass applies everything, and several views share the same value. For example, isFinish
    // true shows rows 14, 16 and 18 (executePeople, startTime, liveTime) and hides rows 5, 10 and
    // 12.
    if ((dirtyFlags & 0x3L) != 0) {

      this.editOrderTv.setVisibility(taskIsShowEditOrderViewVISIBLEViewGONE);
      this.editTv.setVisibility(taskIsShowEditTaskViewVISIBLEViewGONE);
      this.finishTaskTv.setVisibility(taskIsShowFinishTaskViewVISIBLEViewGONE);
      this.joinLiveTv.setVisibility(taskIsShowGotoLiveViewVISIBLEViewGONE);
      this.localRecordTv.setVisibility(taskIsShowLocalRecordViewVISIBLEViewGONE);
      // mboundView1 is shown only in detail mode, while taskConsoleLl at the end is shown only
      // outside detail mode.
      this.mboundView1.setVisibility(taskIsDetailViewVISIBLEViewGONE);
      this.mboundView10.setVisibility(taskIsFinishViewGONEViewVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, taskStartTime);
      this.mboundView12.setVisibility(taskIsFinishViewGONEViewVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, taskFinishTime);
      this.mboundView14.setVisibility(taskIsFinishViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, taskExecutePeople);
      this.mboundView16.setVisibility(taskIsFinishViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, taskStartTime);
      this.mboundView18.setVisibility(taskIsFinishViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, taskLiveTime);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, taskTitle);
      // Row 20 and views 7 to 9 are opposites: showTransfer true shows row 20 with executePeople
      // and hides views 7, 8 and 9.
      this.mboundView20.setVisibility(taskShowTransferViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, taskExecutePeople);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, taskStatus);
      // Outside detail mode the content text is limited to one line; in detail mode it may wrap.
      this.mboundView4.setSingleLine(!taskIsDetail);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, taskContent);
      this.mboundView5.setVisibility(taskIsFinishViewGONEViewVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, taskBuildPeople);
      this.mboundView7.setVisibility(taskShowTransferViewGONEViewVISIBLE);
      this.mboundView8.setVisibility(taskShowTransferViewGONEViewVISIBLE);
      // The text is set even when view 9 is being hidden, so it is already current when
      // showTransfer turns false again.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, taskExecutePeople);
      this.mboundView9.setVisibility(taskShowTransferViewGONEViewVISIBLE);
      this.orderliveTv.setVisibility(taskIsShowOrderLiveViewVISIBLEViewGONE);
      this.startliveTv.setVisibility(taskIsShowStartLiveViewVISIBLEViewGONE);
      this.taskConsoleLl.setVisibility(taskIsDetailViewGONEViewVISIBLE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
