/*
 * Implements ActivityCreateTaskBinding. mapBindings fills an eleven-slot array, with the root in
 * slot 0 and the ten id'd views in slots 1 to 10, and the private constructor casts each slot into
 * the base constructor argument that needs it. No expressions are bound, so the remaining methods
 * only manage mDirtyFlags: invalidateAll sets 0x1 and requests a rebind, executeBindings clears
 * it, and hasPendingBindings tests it.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;

/**
 * Binds the activity_create_task views. It has no variables or observed fields.
 */
public class ActivityCreateTaskBindingImpl extends ActivityCreateTaskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this list, not the alphabetical field order. For example, clear_iv
        // is the fourth entry, so clearIv is read from bindings[4] even though it is the second
        // constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.choose_title_tv, 1);
        sViewsWithIds.put(R.id.title_et, 2);
        sViewsWithIds.put(R.id.cover_layer_tv, 3);
        sViewsWithIds.put(R.id.clear_iv, 4);
        sViewsWithIds.put(R.id.content_et, 5);
        sViewsWithIds.put(R.id.count_tv, 6);
        sViewsWithIds.put(R.id.photo_rv, 7);
        sViewsWithIds.put(R.id.select_date_tv, 8);
        sViewsWithIds.put(R.id.execute_tv, 9);
        sViewsWithIds.put(R.id.create_tv, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCreateTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten ids above plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCreateTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the slot from sViewsWithIds and the argument position in the
        // base constructor; for example, photo_rv in slot 7 is cast to SelectPhotoGroupView for
        // photoRv.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.gizwits.realviewcam.ui.task.views.selectphoto.SelectPhotoGroupView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind only after every field and the root tag are set.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
