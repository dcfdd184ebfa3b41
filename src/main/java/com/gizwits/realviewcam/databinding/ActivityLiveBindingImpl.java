/*
 * Creates the activity_live binding from a thirteen-slot array. mapBindings puts the
 * RelativeLayout root at slot 0 and the twelve id views at slots 1 to 12, and the constructor
 * hands those views to the parent in its parameter order. There are no variables or observed
 * fields, so the one pass queued by the constructor's invalidateAll only clears mDirtyFlags.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.R;

/**
 * Binds the activity_live views. It has no variables or observed fields.
 */
public class ActivityLiveBindingImpl extends ActivityLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slot numbers are the indexes the constructor casts from. Renumbering one means
        // changing its cast too, and the count given to mapBindings must stay one above the
        // highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_camera, 1);
        sViewsWithIds.put(R.id.camera_view, 2);
        sViewsWithIds.put(R.id.fl_local, 3);
        sViewsWithIds.put(R.id.fl_remote, 4);
        sViewsWithIds.put(R.id.control_view, 5);
        sViewsWithIds.put(R.id.reduction_tv, 6);
        sViewsWithIds.put(R.id.live_start_llt, 7);
        sViewsWithIds.put(R.id.title_tv, 8);
        sViewsWithIds.put(R.id.content_et, 9);
        sViewsWithIds.put(R.id.start_live_llt, 10);
        sViewsWithIds.put(R.id.local_record_llt, 11);
        sViewsWithIds.put(R.id.inputpwdview, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the highest slot, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed. The first argument is cameraView, which comes from slot 2
        // because camera_view maps to 2 above; contentEt, second in the parent's order, comes from
        // slot 9.
        super(bindingComponent, root, 0
            , (com.serenegiant.usb.widget.UVCCameraTextureView) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (com.gizwits.realviewcam.ui.live.views.LiveControlView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.gizwits.realviewcam.ui.live.views.InputPasswordView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[8]
            );
        // The root is cast to RelativeLayout, so the layout's top element must be one.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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

    /**
     * No variables exist: every id is accepted and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to write to views; the pass only resets the flags so that
     * hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
