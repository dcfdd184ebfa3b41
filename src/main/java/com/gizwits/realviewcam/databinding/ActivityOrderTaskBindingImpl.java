/*
 * Concrete binding for the order task layout with no variables and no observed fields. The
 * constructor locates 15 views and passes them up. The rebind cycle still runs, but it has nothing
 * to copy into the views, and the dirty flag only tracks whether a rebind is pending.
 */
package com.gizwits.realviewcam.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gizwits.realviewcam.R;

public class ActivityOrderTaskBindingImpl extends ActivityOrderTaskBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressLint("RestrictedApi")
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Every view except the root is found by id. The numbers are slots in the array from
        // mapBindings and must match the indices cast in the constructor.
        sViewsWithIds.put(R.id.order_title_tv, 1);
        sViewsWithIds.put(R.id.title_et, 2);
        sViewsWithIds.put(R.id.order_content_tv, 3);
        sViewsWithIds.put(R.id.content_et, 4);
        sViewsWithIds.put(R.id.count_tv, 5);
        sViewsWithIds.put(R.id.select_date_tv, 6);
        sViewsWithIds.put(R.id.select_live_time_tv, 7);
        sViewsWithIds.put(R.id.execute_num_llt, 8);
        sViewsWithIds.put(R.id.execute_tv, 9);
        sViewsWithIds.put(R.id.live_tip_llt, 10);
        sViewsWithIds.put(R.id.live_tip_tv, 11);
        sViewsWithIds.put(R.id.bottom_rlt, 12);
        sViewsWithIds.put(R.id.edit_order_llt, 13);
        sViewsWithIds.put(R.id.create_order_llt, 14);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityOrderTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 slots cover the root at index 0 and the 14 id-mapped views at 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityOrderTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in this layout is observed; onFieldChange therefore has
        // no field to report and returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value reports pending bindings; 0x1 is enough because no field or
                // variable has its own bit.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, so hasPendingBindings turns false once a scheduled rebind has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
