/*
 * Binds a TaskStatisticsViewModel to the statistics layout. The constructor resolves twelve view
 * slots, hands eleven of them to the base-class fields and keeps the root itself. setViewModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings takes and clears those bits
 * under the lock, reads four string fields and one getter from the model, and writes them into
 * five TextViews. No model field is observed, so a changed value reaches the screen only after
 * another setViewModel or invalidateAll call.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;
import com.gizwits.realviewcam.R;

public class ViewTaskStatisticsBindingImpl extends ViewTaskStatisticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 11 hold views reached by android id only; they get no data here but are
        // exposed as base-class fields. Slots 0 to 5 are the tagged views that executeBindings
        // writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.handle_rlt, 6);
        sViewsWithIds.put(R.id.finish_rlt, 7);
        sViewsWithIds.put(R.id.remaining_rl, 8);
        sViewsWithIds.put(R.id.user_flow_rl, 9);
        sViewsWithIds.put(R.id.space_rlt, 10);
        sViewsWithIds.put(R.id.charge_tv, 11);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ViewTaskStatisticsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 to 5 from binding tags plus the six id-mapped entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewTaskStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: for example
        // chargeTv is slot 11, completeTv slot 2, pendingTv slot 1 and useTv slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // Tags are cleared only on the bound views in slots 0 to 5; the id-only views are left as
        // inflated.
        this.completeTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pendingTv.setTag(null);
        this.remainingTv.setTag(null);
        this.spaceTv.setTag(null);
        this.useTv.setTag(null);
        setRootTag(root);
        // Queues the first bind so the text views are filled without a setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2; executeBindings handles 0x1 and 0x2 the same
                // way.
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
        // Only BR.viewModel is accepted and other ids return false; a value of the wrong type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.gizwits.realviewcam.ui.main.views.taskstatistics.TaskStatisticsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gizwits.realviewcam.ui.main.views.taskstatistics.TaskStatisticsViewModel ViewModel) {
        // The reference is written outside the lock; only the dirty bit is set under it.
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
            // Reading and clearing under one lock keeps bits set by a concurrent setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLeftSpace = null;
        java.lang.String viewModelPendingCount = null;
        java.lang.String viewModelCompleteCount = null;
        java.lang.String viewModelLiveFhdAvailableSeconds = null;
        java.lang.String viewModelUsedCount = null;
        com.gizwits.realviewcam.ui.main.views.taskstatistics.TaskStatisticsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all five strings null, so each of the five text views
                // receives null text.
                if (viewModel != null) {
                    // read viewModel.leftSpace
                    viewModelLeftSpace = viewModel.leftSpace;
                    // read viewModel.pendingCount
                    viewModelPendingCount = viewModel.pendingCount;
                    // read viewModel.completeCount
                    viewModelCompleteCount = viewModel.completeCount;
                    // read viewModel.usedCount
                    viewModelUsedCount = viewModel.usedCount;
                    // read viewModel.getLiveFhdAvailableSeconds()
                    viewModelLiveFhdAvailableSeconds = viewModel.getLiveFhdAvailableSeconds();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // completeTv shows completeCount, pendingTv pendingCount, remainingTv usedCount,
            // spaceTv leftSpace and useTv the getLiveFhdAvailableSeconds() result.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completeTv, viewModelCompleteCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingTv, viewModelPendingCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainingTv, viewModelUsedCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spaceTv, viewModelLeftSpace);
            // The getter runs on every bind that sees bit 0x1 or 0x2, not only once.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.useTv, viewModelLiveFhdAvailableSeconds);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
