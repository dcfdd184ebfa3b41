/*
 * Keeps the task detail screen in step with its TaskDetailViewModel through a bit set of dirty
 * flags. setViewModel, invalidateAll and the two observed string fields each set a bit and ask for
 * a rebind. executeBindings later takes and clears the bits under the object lock. It re-reads
 * only the values whose bits are set and writes them into the status text, the status tip text,
 * the time-out text and the row visibilities. The view references come from mapBindings in the
 * constructor, which fills a 23-slot array; the parent class stores most of it as named fields,
 * and this class keeps the rest as private fields.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;
import com.gizwits.realviewcam.R;

/**
 * Binds TaskDetailViewModel to activity_task_detail_new: the observable status and status tip,
 * the time-out line, and the bottom-bar rows and buttons shown by the flags of its TaskViewModel.
 * The plain fields are read again only on setViewModel or invalidateAll.
 */
public class ActivityTaskDetailNewBindingImpl extends ActivityTaskDetailNewBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array, so mapBindings can place views that have
     * an id but no expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 14 carry expressions; the views with only an id take slots 15 to 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.task_view, 15);
        sViewsWithIds.put(R.id.persontaskview, 16);
        sViewsWithIds.put(R.id.log_fragment, 17);
        sViewsWithIds.put(R.id.bottom_llt, 18);
        sViewsWithIds.put(R.id.local_control_ll, 19);
        sViewsWithIds.put(R.id.edit_local_order_tv, 20);
        sViewsWithIds.put(R.id.share_local_tv, 21);
        sViewsWithIds.put(R.id.start_local_live_tv, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 shows status.get(), mboundView2 shows statusTip.get(), mboundView3 shows the
     * time-out text and mboundView6 follows the order-live flag. Each field's number matches its
     * slot in bindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * Public entry point: mapBindings walks root and returns the views in a 23-element array,
     * which the private constructor unpacks.
     */
    public ActivityTaskDetailNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument to the parent is cast from its bindings slot, so the slot numbers must agree
     * with sViewsWithIds and with the layout's own numbering. A mismatch fails here with
     * ClassCastException.
     */
    private ActivityTaskDetailNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable fields: status (local field 0) and statusTip (local field 1).
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[17]
            , (com.gizwits.realviewcam.ui.main.views.task.TaskPersonalView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (com.gizwits.realviewcam.ui.main.views.task.TaskView) bindings[15]
            );
        // Clears the tag each bound view carried for mapBindings, which leaves the tag free for
        // other code.
        this.acceptInivationLlt.setTag(null);
        this.detailLlt.setTag(null);
        this.editOrderTv.setTag(null);
        this.editTaskTv.setTag(null);
        this.finishTaskTv.setTag(null);
        this.gotoLiveLlt.setTag(null);
        this.localRecordTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.sendTaskLlt.setTag(null);
        this.shareOrderTv.setTag(null);
        this.startliveTv.setTag(null);
        // Tags root with this binding, so a later bind or getBinding on the same root returns this
        // object instead of building another.
        setRootTag(root);
        // Schedules the first full pass; until it runs, no text or visibility is applied.
        invalidateAll();
    }

    /**
     * Assigns 0x8 rather than OR-ing it in. That is enough because 0x8 is part of all three masks
     * (0xd, 0xe and 0xc), so every value is re-read.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers use; any set bit means executeBindings still
     * has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing. The cast
     * throws ClassCastException if the value is not a TaskDetailViewModel, while null passes
     * through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.gizwits.realviewcam.ui.task.detail.TaskDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising bit 0x4, so the next pass sees it. notifyPropertyChanged
     * informs listeners of the BR.viewModel property, and requestRebind schedules the pass.
     * Passing the same object again still sets 0x4.
     */
    @Override
    public void setViewModel(@Nullable com.gizwits.realviewcam.ui.task.detail.TaskDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches by the local id given to updateRegistration: 0 is status and 1 is statusTip.
     * Returning true makes the base class schedule a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStatusTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notice (BR._all, which ObservableField.set sends) marks status dirty;
     * any other field id is ignored and no rebind follows.
     */
    private boolean onChangeViewModelStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for status, setting bit 0x2 for the status tip.
     */
    private boolean onChangeViewModelStatusTip(androidx.databinding.ObservableField<java.lang.String> ViewModelStatusTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them inside the lock. A change that arrives during the pass
        // then sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelStatus = null;
        java.lang.String viewModelStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusTip = null;
        java.lang.String viewModelStatusTipGet = null;
        java.lang.String viewModelTaskTimeOut = null;
        boolean viewModelShowTimeOut = false;
        com.gizwits.realviewcam.ui.main.views.task.TaskViewModel viewModelTaskViewModel = null;
        boolean viewModelTaskViewModelIsShowDetail = false;
        boolean viewModelTaskViewModelIsShowEditTask = false;
        boolean viewModelTaskViewModelIsShowOrderLive = false;
        boolean viewModelTaskViewModelIsShowEditOrder = false;
        boolean viewModelTaskViewModelIsOrder = false;
        boolean viewModelTaskViewModelIsShowLocalRecord = false;
        boolean viewModelTaskViewModelIsShowFinishTask = false;
        boolean viewModelTaskViewModelIsShowStartLive = false;
        boolean viewModelTaskViewModelIsShowGotoLive = false;
        boolean viewModelTaskViewModelIsShowSendTask = false;
        boolean viewModelTaskViewModelIsShowIntivation = false;
        com.gizwits.realviewcam.ui.task.detail.TaskDetailViewModel viewModel = mViewModel;

        // Mask 0xd is 0x8|0x4|0x1, so the status text is re-read on invalidateAll, on a new view
        // model or on a status change. For example, a status-only change leaves the flags at 0x1:
        // 0x1&0xd is 1, while 0x1&0xe and 0x1&0xc are 0, so only mboundView1 is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.status
                viewModelStatus = viewModel.getStatus();
            }
            // Runs even when viewModelStatus is null, so replacing or clearing the model drops the
            // listener on the old field before any new one is added.
            updateRegistration(0, viewModelStatus);
            if (viewModelStatus != null) {
                // read viewModel.status.get()
                viewModelStatusGet = viewModelStatus.get();
            }
        }
        // Mask 0xe is 0x8|0x4|0x2, the status tip counterpart of the block above.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.statusTip
                viewModelStatusTip = viewModel.getStatusTip();
            }
            updateRegistration(1, viewModelStatusTip);
            if (viewModelStatusTip != null) {
                // read viewModel.statusTip.get()
                viewModelStatusTipGet = viewModelStatusTip.get();
            }
        }
        // The plain fields have no bit of their own: only a new view model or invalidateAll
        // re-reads them, which is why the activities call setViewModel again after changing a
        // flag.
        if ((dirtyFlags & 0xcL) != 0) {
            if (viewModel != null) {
                // read viewModel.taskTimeOut
                viewModelTaskTimeOut = viewModel.taskTimeOut;
                // read viewModel.showTimeOut
                viewModelShowTimeOut = viewModel.showTimeOut;
                // read viewModel.taskViewModel
                viewModelTaskViewModel = viewModel.getTaskViewModel();
            }
            // A null taskViewModel (before the detail loads, or on the local-record screen) leaves
            // every flag false, so every row of the bottom bar is hidden.
            if (viewModelTaskViewModel != null) {
                viewModelTaskViewModelIsShowDetail = viewModelTaskViewModel.isShowDetail;
                viewModelTaskViewModelIsShowEditTask = viewModelTaskViewModel.isShowEditTask;
                viewModelTaskViewModelIsShowOrderLive = viewModelTaskViewModel.isShowOrderLive;
                viewModelTaskViewModelIsShowEditOrder = viewModelTaskViewModel.isShowEditOrder;
                viewModelTaskViewModelIsOrder = viewModelTaskViewModel.isOrder;
                viewModelTaskViewModelIsShowLocalRecord = viewModelTaskViewModel.isShowLocalRecord;
                viewModelTaskViewModelIsShowFinishTask = viewModelTaskViewModel.isShowFinishTask;
                viewModelTaskViewModelIsShowStartLive = viewModelTaskViewModel.isShowStartLive;
                viewModelTaskViewModelIsShowGotoLive = viewModelTaskViewModel.isShowGotoLive;
                viewModelTaskViewModelIsShowSendTask = viewModelTaskViewModel.isShowSendTask;
                viewModelTaskViewModelIsShowIntivation = viewModelTaskViewModel.isShowIntivation;
            }
        }
        // A null model or field leaves viewModelStatusGet null, and setText then clears the text.
        // The adapter skips the call when the content is unchanged.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelStatusGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelStatusTipGet);
        }
        // Each row is shown only when its flag is true. shareOrderTv follows isOrder rather than a
        // show flag, and mboundView6 follows isShowOrderLive.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTaskTimeOut);
            // The time-out text is always written, but its visibility follows showTimeOut on its
            // own.
            this.mboundView3.setVisibility(visibleIf(viewModelShowTimeOut));
            this.detailLlt.setVisibility(visibleIf(viewModelTaskViewModelIsShowDetail));
            this.editTaskTv.setVisibility(visibleIf(viewModelTaskViewModelIsShowEditTask));
            this.mboundView6.setVisibility(visibleIf(viewModelTaskViewModelIsShowOrderLive));
            this.editOrderTv.setVisibility(visibleIf(viewModelTaskViewModelIsShowEditOrder));
            this.shareOrderTv.setVisibility(visibleIf(viewModelTaskViewModelIsOrder));
            this.localRecordTv.setVisibility(visibleIf(viewModelTaskViewModelIsShowLocalRecord));
            this.finishTaskTv.setVisibility(visibleIf(viewModelTaskViewModelIsShowFinishTask));
            this.startliveTv.setVisibility(visibleIf(viewModelTaskViewModelIsShowStartLive));
            this.gotoLiveLlt.setVisibility(visibleIf(viewModelTaskViewModelIsShowGotoLive));
            this.sendTaskLlt.setVisibility(visibleIf(viewModelTaskViewModelIsShowSendTask));
            this.acceptInivationLlt.setVisibility(visibleIf(viewModelTaskViewModelIsShowIntivation));
        }
    }

    /**
     * The expression {@code flag ? View.VISIBLE : View.GONE} shared by every row above.
     */
    private static int visibleIf(boolean flag) {
        // GONE rather than INVISIBLE, so hidden rows give up their layout space.
        return ((flag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.status
        0x2L: viewModel.statusTip
        0x4L: viewModel
        0x8L: all bindings invalidated
    */
}
