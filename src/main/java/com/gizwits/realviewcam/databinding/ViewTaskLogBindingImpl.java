/*
 * Fills one task log row from a TaskLogViewModel: the connecting line is hidden when isHideLine,
 * and the date, name and tip strings go straight into their TextViews. Changes reach the views in
 * two steps: setViewModel or invalidateAll set a bit in mDirtyFlags and request a rebind, then
 * executeBindings takes and clears the bits, reads the model's fields once and applies them. The
 * fields are plain reads with nothing observed, so editing them afterward changes nothing until
 * setViewModel or invalidateAll is called.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;

/**
 * Binds one TaskLogViewModel to the create row: line, date, name and tip.
 */
public class ViewTaskLogBindingImpl extends ViewTaskLogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id lookups are needed, because all five slots are filled from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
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
    private final android.widget.TextView tipTv;

    /**
     * -1L marks everything dirty until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewTaskLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root layout, 1 line, 2 date, 3 name, 4 tip. The super call receives none
        // of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewTaskLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lineView = (android.view.View) bindings[1];
        this.lineView.setTag(null);
        this.dateTv = (android.widget.TextView) bindings[2];
        this.dateTv.setTag(null);
        this.nameTv = (android.widget.TextView) bindings[3];
        this.nameTv.setTag(null);
        this.tipTv = (android.widget.TextView) bindings[4];
        this.tipTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other variable id returns false without touching state, and a model of the wrong
        // type fails at the cast.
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
            // ORing keeps any pending 0x2, and either bit alone falls in the 0x3 mask, so one
            // rebind refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setViewModel arriving mid-pass keeps its own
            // bit and rebind request rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsHideLine = false;
        java.lang.String viewModelDate = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelTip = null;
        com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel viewModel = mViewModel;
        int viewModelIsHideLineViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isHideLine
                    viewModelIsHideLine = viewModel.isHideLine;
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                    // read viewModel.name
                    viewModelName = viewModel.name;
                    // read viewModel.tip
                    viewModelTip = viewModel.tip;
                }
                // The mapping is inverted: true gives GONE and false gives VISIBLE. A null model
                // keeps isHideLine false, so the line shows and the three texts are set to null.
                viewModelIsHideLineViewGONEViewVISIBLE = ((viewModelIsHideLine) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.lineView.setVisibility(viewModelIsHideLineViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, viewModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipTv, viewModelTip);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
