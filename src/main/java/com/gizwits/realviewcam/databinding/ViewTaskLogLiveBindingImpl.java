/*
 * Fills a live-session log entry from a TaskLogViewModel: the connecting line follows isHideLine,
 * and seven strings go straight into their TextViews: date, name, end time, total time, watch
 * count, watch number and detail. The picture list is located by id but left untouched here.
 * Updates run in two steps: setViewModel or invalidateAll set a bit in mDirtyFlags and ask for a
 * rebind, then executeBindings takes and clears the bits, reads the model's fields once and
 * applies them all. The fields are plain reads, not observables, so later edits to the model show
 * only after setViewModel or invalidateAll.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;
import com.gizwits.realviewcam.R;

/**
 * Binds one TaskLogViewModel to the live row: line, date, name, end time, duration, audience count
 * and names, and description.
 */
public class ViewTaskLogLiveBindingImpl extends ViewTaskLogLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the picture list's id to slot 9 so mapBindings fills that slot by id lookup.
     * executeBindings never updates that view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.picture_rv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.view.View lineView;
    @NonNull
    private final android.widget.TextView dateTv;
    @NonNull
    private final android.widget.TextView nameTv;
    @NonNull
    private final android.widget.TextView liveEndTimeTv;
    @NonNull
    private final android.widget.TextView liveTotalTimeTv;
    @NonNull
    private final android.widget.TextView liveWatchCountTv;
    @NonNull
    private final android.widget.TextView liveWatchNumberTv;
    @NonNull
    private final android.widget.TextView liveDetailTv;

    /**
     * All bits are set at first, and the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewTaskLogLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 root, 1 line, 2 date, 3 name, 4 end time, 5 total time, 6 watch count, 7
        // watch number, 8 detail, 9 picture list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewTaskLogLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the picture list is handed to the base class, which makes it the one view that
        // callers can reach.
        super(bindingComponent, root, 0
            , (com.gizwits.realviewcam.base.customview.ScrollDisabledRecyclerView) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag after mapBindings has used it leaves the views' tags free.
        this.rootLayout.setTag(null);
        this.lineView = (android.view.View) bindings[1];
        this.lineView.setTag(null);
        this.dateTv = (android.widget.TextView) bindings[2];
        this.dateTv.setTag(null);
        this.nameTv = (android.widget.TextView) bindings[3];
        this.nameTv.setTag(null);
        this.liveEndTimeTv = (android.widget.TextView) bindings[4];
        this.liveEndTimeTv.setTag(null);
        this.liveTotalTimeTv = (android.widget.TextView) bindings[5];
        this.liveTotalTimeTv.setTag(null);
        this.liveWatchCountTv = (android.widget.TextView) bindings[6];
        this.liveWatchCountTv.setTag(null);
        this.liveWatchNumberTv = (android.widget.TextView) bindings[7];
        this.liveWatchNumberTv.setTag(null);
        this.liveDetailTv = (android.widget.TextView) bindings[8];
        this.liveDetailTv.setTag(null);
        // Links this binding to the root, so a later bind on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, because 0x2 sits inside the 0x3 mask, so the next pass writes
                // every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Other ids return false and leave state as it was.
        if (BR.viewModel == variableId) {
            setViewModel((com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending 0x2. For example, invalidateAll followed by setViewModel
            // gives 0x3, which is still a single pass because both bits fall in the same mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a concurrent setViewModel
            // leaves a fresh bit and request instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsHideLine = false;
        java.lang.String viewModelDate = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelLiveEndTime = null;
        java.lang.String viewModelLiveTotalTime = null;
        java.lang.String viewModelLiveWatchCount = null;
        java.lang.String viewModelLiveWatchNumber = null;
        java.lang.String viewModelLiveDetail = null;
        com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel viewModel = mViewModel;
        int viewModelIsHideLineViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, isHideLine stays false so the line shows, and all seven texts
                // are set to null.
                if (viewModel != null) {
                    // read viewModel.isHideLine
                    viewModelIsHideLine = viewModel.isHideLine;
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                    // read viewModel.name
                    viewModelName = viewModel.name;
                    // read viewModel.liveEndTime
                    viewModelLiveEndTime = viewModel.liveEndTime;
                    // read viewModel.liveTotalTime
                    viewModelLiveTotalTime = viewModel.liveTotalTime;
                    // read viewModel.liveWatchCount
                    viewModelLiveWatchCount = viewModel.liveWatchCount;
                    // read viewModel.liveWatchNumber
                    viewModelLiveWatchNumber = viewModel.liveWatchNumber;
                    // read viewModel.liveDetail
                    viewModelLiveDetail = viewModel.liveDetail;
                }
                // Inverted: isHideLine true gives GONE, and false gives VISIBLE.
                viewModelIsHideLineViewGONEViewVISIBLE = ((viewModelIsHideLine) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.lineView.setVisibility(viewModelIsHideLineViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, viewModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveEndTimeTv, viewModelLiveEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveTotalTimeTv, viewModelLiveTotalTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveWatchCountTv, viewModelLiveWatchCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveWatchNumberTv, viewModelLiveWatchNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveDetailTv, viewModelLiveDetail);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
