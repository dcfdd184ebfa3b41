/*
 * Implements the invitation binding for a layout with no expressions. mapBindings fills a six-slot
 * array from the root, putting the root LinearLayout in slot 0 and each id listed in sViewsWithIds
 * in its slot. The private constructor then casts the slots to their view types and reorders them
 * into the parent's parameter order. The dirty flag is the only state: invalidateAll sets it, and
 * executeBindings clears it without updating any view.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;

/**
 * Binds nothing: the fragment locates its list and the show-more controls.
 */
public class FragmentInvitationBindingImpl extends FragmentInvitationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the casts below: intitation_rv goes to 1, showmore_rlt to
        // 2, showmore_llt to 3, incitation_count_tv to 4 and showless_tv to 5.
        sViewsWithIds.put(R.id.intitation_rv, 1);
        sViewsWithIds.put(R.id.showmore_rlt, 2);
        sViewsWithIds.put(R.id.showmore_llt, 3);
        sViewsWithIds.put(R.id.incitation_count_tv, 4);
        sViewsWithIds.put(R.id.showless_tv, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Every bit is set until invalidateAll replaces the value with 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentInvitationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentInvitationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the first view argument is bindings[4], the count label, because the parent
        // lists incitationCountTv first; the list in bindings[1] comes second.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Slot 0 is always the root; this cast assumes the layout's root is a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
