/*
 * Turns a PhotoViewModel into view state for one tile: the add mark shows only when isAdd, the
 * delete button only when isShowDelete, and the caption shows imageText. Every update goes through
 * mDirtyFlags: setViewModel and invalidateAll set a bit and request a rebind, then executeBindings
 * snapshots and clears the bits, reads the model's fields once and pushes them to the views. The
 * fields are read directly and nothing is observed, so changing them after binding has no effect
 * until setViewModel or invalidateAll runs again.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;
import com.gizwits.realviewcam.R;

/**
 * Binds a PhotoViewModel: the add mark of the add tile, the delete button and the caption.
 * PhotoView loads the image itself.
 */
public class ViewPhotoBindingImpl extends ViewPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the photo image's id to slot 4 so mapBindings fills that slot by id lookup, though
     * executeBindings never updates that view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photo_iv, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x2, which
     * still makes the first executeBindings call apply all views.
     */
    private long mDirtyFlags = -1L;

    public ViewPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 add mark, 2 delete button, 3 caption, 4 photo image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to locate each bound view, leaving that tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.deleteIv.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because bit 0x2 alone already falls inside the 0x3
                // mask, so one full rebind follows.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.gizwits.realviewcam.ui.task.views.selectphoto.PhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gizwits.realviewcam.ui.task.views.selectphoto.PhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so with both set the flags are 0x3, and
            // either bit alone is enough to rebind every view.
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
            // Copying and zeroing the flags under the lock means a setViewModel racing this pass
            // sets a fresh bit and schedules another pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsAdd = false;
        boolean viewModelIsShowDelete = false;
        java.lang.String viewModelImageText = null;
        com.gizwits.realviewcam.ui.task.views.selectphoto.PhotoViewModel viewModel = mViewModel;
        int viewModelIsAddViewVISIBLEViewGONE = 0;
        int viewModelIsShowDeleteViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the defaults stand: isAdd and isShowDelete are false, so the
                // add mark and delete button are GONE, and the caption is set to null.
                if (viewModel != null) {
                    // read viewModel.isAdd
                    viewModelIsAdd = viewModel.isAdd;
                    // read viewModel.isShowDelete
                    viewModelIsShowDelete = viewModel.isShowDelete;
                    // read viewModel.imageText
                    viewModelImageText = viewModel.imageText;
                }
                viewModelIsAddViewVISIBLEViewGONE = ((viewModelIsAdd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelIsShowDeleteViewVISIBLEViewGONE = ((viewModelIsShowDelete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(viewModelIsAddViewVISIBLEViewGONE);
            this.deleteIv.setVisibility(viewModelIsShowDeleteViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelImageText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
