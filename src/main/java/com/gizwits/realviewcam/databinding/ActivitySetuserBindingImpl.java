/*
 * Connects the set-user layout to ActivitySetuserBinding. A static table assigns eight view ids to
 * slots, and the constructor hands those views to the parent in its parameter order. A single
 * dirty bit tracks pending rebinds. There are no variables or observed fields, so executeBindings
 * does nothing but reset the bit.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;

public class ActivitySetuserBindingImpl extends ActivitySetuserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because index 0 of the bindings array is reserved for the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setuser_llt, 1);
        sViewsWithIds.put(R.id.username_et, 2);
        sViewsWithIds.put(R.id.pwd_et, 3);
        sViewsWithIds.put(R.id.complete_btn, 4);
        sViewsWithIds.put(R.id.select_role_llt, 5);
        sViewsWithIds.put(R.id.presonal_rlt, 6);
        sViewsWithIds.put(R.id.company_rlt, 7);
        sViewsWithIds.put(R.id.company_tv, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySetuserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 9: the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySetuserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[7] is company_rlt and becomes companyRlt, the first view
        // parameter; the slot numbers do not follow the argument order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is nulled before setRootTag associates this binding with the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces an initial binding pass by setting the dirty bit and requesting a rebind.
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
            // The lock makes sure the read sees the value last written by invalidateAll or
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
        synchronized(this) {
            // Clearing the bit under the same lock keeps hasPendingBindings consistent across
            // threads.
            mDirtyFlags = 0;
        }
    }
}
