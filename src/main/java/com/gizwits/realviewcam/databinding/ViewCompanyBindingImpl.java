/*
 * Writes a CompanyViewModel's fields onto one row: name into the first TextView, bgColor onto the
 * row, textColor onto the name, and isUserInfo into quitTv's visibility. setViewModel and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock; if either bit is set, it reads the model and updates all four
 * properties together. The model's fields are read as plain values and not observed, so a later
 * edit to them shows only after setViewModel or invalidateAll is called again.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;

/**
 * Binds a CompanyViewModel: name, the row and text colours (colour resource ids) and the quit
 * button of user-info rows.
 */
public class ViewCompanyBindingImpl extends ViewCompanyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidate. The value -1 sets every bit,
     * so a pass is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ViewCompanyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root row at 0, the name text at 1 and quitTv at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.quitTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits instead of OR-ing them in. The 0x2 bit alone already makes
                // executeBindings refresh every view.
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
        // Only BR.viewModel is handled. Any other id is ignored and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.gizwits.realviewcam.ui.main.views.menu.CompanyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gizwits.realviewcam.ui.main.views.menu.CompanyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that viewModel changed before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a setViewModel call that arrives
        // during the pass sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        int viewModelBgColor = 0;
        int viewModelTextColor = 0;
        // These defaults stand when viewModel is null: name null, both colours 0 and isUserInfo
        // false, so quitTv ends up GONE.
        boolean viewModelIsUserInfo = false;
        com.gizwits.realviewcam.ui.main.views.menu.CompanyViewModel viewModel = mViewModel;
        int viewModelIsUserInfoViewVISIBLEViewGONE = 0;

        // Both bits fall under the 0x3 mask. For example, 0x1 after setViewModel gives 0x1 & 0x3 =
        // 1, so any dirty bit rebinds every view.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                    // read viewModel.bgColor
                    viewModelBgColor = viewModel.bgColor;
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.textColor;
                    // read viewModel.isUserInfo
                    viewModelIsUserInfo = viewModel.isUserInfo;
                }
                // VISIBLE only when isUserInfo is true. GONE also frees the space quitTv would
                // take in the row.
                viewModelIsUserInfoViewVISIBLEViewGONE = ((viewModelIsUserInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The colours are resource ids; 0 (no view model) keeps the layout's colours.
            if (viewModelBgColor != 0) this.mboundView0.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getRoot().getContext(), viewModelBgColor));
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelName);
            if (viewModelTextColor != 0) this.mboundView1.setTextColor(androidx.core.content.ContextCompat.getColor(getRoot().getContext(), viewModelTextColor));
            this.quitTv.setVisibility(viewModelIsUserInfoViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
