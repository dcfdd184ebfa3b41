/*
 * Fills a local-record row from a TaskLogViewModel's plain fields: date, name, total time and
 * detail go into four TextViews, and isHideLine hides a separator view. No ObservableField is
 * observed, so onFieldChange always returns false. The views change only when setViewModel (flag
 * 0x1) or invalidateAll (flag 0x2) requests a rebind. executeBindings then takes and clears the
 * mask under the lock and reads all five fields in one block.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;
import com.gizwits.realviewcam.R;

public class ViewLocalRecordBindingImpl extends ViewLocalRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only picture_rv is reached purely by id, at slot 6. Slots 0 to 5 are the bound views,
        // which gives mapBindings a total of 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.picture_rv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLl;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView dateTv;
    @NonNull
    private final android.widget.TextView nameTv;
    @NonNull
    private final android.widget.TextView totalTimeTv;
    @NonNull
    private final android.widget.TextView liveDetailTv;

    public ViewLocalRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewLocalRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 reserves no listener slots, which matches the empty
        // onFieldChange.
        super(bindingComponent, root, 0
            , (com.gizwits.realviewcam.base.customview.ScrollDisabledRecyclerView) bindings[6]
            );
        this.rootLl = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag releases the marker used to locate the view during mapBindings.
        this.rootLl.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.dateTv = (android.widget.TextView) bindings[2];
        this.dateTv.setTag(null);
        this.nameTv = (android.widget.TextView) bindings[3];
        this.nameTv.setTag(null);
        this.totalTimeTv = (android.widget.TextView) bindings[4];
        this.totalTimeTv.setTag(null);
        this.liveDetailTv = (android.widget.TextView) bindings[5];
        this.liveDetailTv.setTag(null);
        setRootTag(root);
        // Requests a first full bind, so every view is written at least once even before
        // setViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 and the view model bit 0x1 together form the single mask 0x3 tested in
                // executeBindings, so either bit refreshes every view.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the mask under the lock keeps a setViewModel that happens during
            // this pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDate = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelLiveTotalTime = null;
        java.lang.String viewModelLiveDetail = null;
        boolean viewModelIsHideLine = false;
        com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel viewModel = mViewModel;
        int viewModelIsHideLineViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all four texts become null and isHideLine stays false, so
                // the separator stays visible.
                if (viewModel != null) {
                    // read viewModel.liveTotalTime
                    viewModelLiveTotalTime = viewModel.liveTotalTime;
                    // read viewModel.isHideLine
                    viewModelIsHideLine = viewModel.isHideLine;
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                    // read viewModel.name
                    viewModelName = viewModel.name;
                    // read viewModel.liveDetail
                    viewModelLiveDetail = viewModel.liveDetail;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsHideLine) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            //         is viewModel.isHideLine ? View.GONE : View.VISIBLE
            viewModelIsHideLineViewGONEViewVISIBLE = ((viewModelIsHideLine) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // All five updates share mask 0x3. Later assignments to these fields on the same model
        // stay off screen until setViewModel or invalidateAll is called again.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(viewModelIsHideLineViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, viewModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalTimeTv, viewModelLiveTotalTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveDetailTv, viewModelLiveDetail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): viewModel.isHideLine false -> View.VISIBLE
        flag 3 (0x8L): viewModel.isHideLine true -> View.GONE
    flag mapping end*/
}
