/*
 * Implements the local-record binding for a layout that evaluates nothing. mapBindings returns a
 * two-slot array: slot 0 holds the root ScrollView, and slot 1 holds the container that
 * sViewsWithIds maps there. The private constructor casts slot 1 to LinearLayout for the parent
 * and slot 0 to ScrollView for itself. mDirtyFlags is raised by invalidateAll and reset by
 * executeBindings, and no view is ever changed by a pass.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;

/**
 * Binds nothing: the fragment only locates the container it fills.
 */
public class FragmentLocalRecordBindingImpl extends FragmentLocalRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // local_llt is read back from bindings[1] in the private constructor.
        sViewsWithIds.put(R.id.local_llt, 1);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * -1L marks every bit dirty, so hasPendingBindings is true from construction.
     */
    private long mDirtyFlags = -1L;

    public FragmentLocalRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 2 covers the root and the one mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentLocalRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        // Slot 0 is always the root; this cast assumes the layout's root is a ScrollView and
        // throws ClassCastException otherwise.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: clearing the flag completes the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
