/*
 * Binds a TaskLogViewModel to the task-update row. The constructor takes eight view slots, hands
 * updateLlt to the base class and keeps the other seven privately. setViewModel and invalidateAll
 * set dirty bits and request a rebind. executeBindings clears those bits under the lock, reads
 * date, name, tip, completed details and two visibility switches, and applies them together. The
 * completed-details block is shown only when showDetails is true, the reverse polarity of the
 * redeploy row's hideDetails.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;
import com.gizwits.realviewcam.R;

public class ViewTaskUpdateBindingImpl extends ViewTaskUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 7 holds updateLlt, which is reached by android id and gets no data here; slots 0 to
        // 6 are the tagged views that executeBindings writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.update_llt, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.view.View lineView;
    @NonNull
    private final android.widget.TextView dateTv;
    @NonNull
    private final android.widget.TextView nameTv;
    @NonNull
    private final android.widget.TextView tipTv;
    @NonNull
    private final android.widget.LinearLayout completedLlt;
    @NonNull
    private final android.widget.TextView completedDetailsTv;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewTaskUpdateBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: seven tagged views plus updateLlt.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewTaskUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable object is watched and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tag once the typed reference is captured.
        this.rootLayout.setTag(null);
        this.lineView = (android.view.View) bindings[1];
        this.lineView.setTag(null);
        this.dateTv = (android.widget.TextView) bindings[2];
        this.dateTv.setTag(null);
        this.nameTv = (android.widget.TextView) bindings[3];
        this.nameTv.setTag(null);
        this.tipTv = (android.widget.TextView) bindings[4];
        this.tipTv.setTag(null);
        this.completedLlt = (android.widget.LinearLayout) bindings[5];
        this.completedLlt.setTag(null);
        this.completedDetailsTv = (android.widget.TextView) bindings[6];
        this.completedDetailsTv.setTag(null);
        // Stores this binding on the root so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2; both 0x1 and 0x2 lead to the same full update.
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
        // Only BR.viewModel is accepted and other ids return false; a wrongly typed value fails
        // the cast.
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
        // The reference is written outside the lock; only the flag update is synchronized.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so bits set by a concurrent setter survive for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCompletedDetails = null;
        java.lang.String viewModelTip = null;
        java.lang.String viewModelDate = null;
        java.lang.Boolean viewModelShowDetails = null;
        boolean viewModelIsHideLine = false;
        java.lang.String viewModelName = null;
        com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowDetails = false;
        int viewModelHideLineViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShowDetailsViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all strings stay null, showDetails stays null and isHideLine
                // stays false.
                if (viewModel != null) {
                    // read viewModel.completedDetails
                    viewModelCompletedDetails = viewModel.completedDetails;
                    // read viewModel.tip
                    viewModelTip = viewModel.tip;
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                    // read viewModel.showDetails
                    viewModelShowDetails = viewModel.showDetails;
                    // read viewModel.isHideLine
                    viewModelIsHideLine = viewModel.isHideLine;
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsHideLine) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.showDetails
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowDetails = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDetails);
                // read viewModel.isHideLine ? View.GONE : View.VISIBLE
                viewModelHideLineViewGONEViewVISIBLE = ((viewModelIsHideLine) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowDetails) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.showDetails ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowDetailsViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowDetails) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only when 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {

            // isHideLine true gives GONE and removes the divider's space; false gives VISIBLE.
            this.lineView.setVisibility(viewModelHideLineViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, viewModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipTv, viewModelTip);
            // showDetails TRUE gives VISIBLE, while FALSE or null gives GONE because safeUnbox
            // maps null to false; so a null model hides the completed block while still showing
            // the divider line.
            this.completedLlt.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowDetailsViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completedDetailsTv, viewModelCompletedDetails);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.showDetails ? View.VISIBLE : View.GONE
        flag 3 (0x8L): viewModel.showDetails ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.isHideLine ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.isHideLine ? View.GONE : View.VISIBLE
    flag mapping end*/
}
