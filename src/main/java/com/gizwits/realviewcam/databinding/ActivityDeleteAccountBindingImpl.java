/*
 * Implements ActivityDeleteAccountBinding. mapBindings collects the root and six id'd views into a
 * seven-slot array, and the private constructor casts them into the base fields. It then clears
 * the root tag, stores the binding on the root and calls invalidateAll. With no expressions, the
 * rest only cycles mDirtyFlags between 0x1 after invalidation and 0 after executeBindings.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;

/**
 * Binds the activity_delete_account views. It has no variables or observed fields.
 */
public class ActivityDeleteAccountBindingImpl extends ActivityDeleteAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // phone_tv is slot 1 but becomes the last constructor argument, since the base constructor
        // orders by field name. The array size of 7 counts these six views plus the root.
        sViewsWithIds.put(R.id.phone_tv, 1);
        sViewsWithIds.put(R.id.code_et, 2);
        sViewsWithIds.put(R.id.count_down_tv, 3);
        sViewsWithIds.put(R.id.count_down_tv2, 4);
        sViewsWithIds.put(R.id.password_et, 5);
        sViewsWithIds.put(R.id.confirm_btn, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDeleteAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDeleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reading the slots in argument order gives code_et 2, confirm_btn 6, count_down_tv 3,
        // count_down_tv2 4, password_et 5 and phone_tv 1, matching the base parameter order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
