/*
 * Fills a task-log row layout from a TaskLogViewModel. The constructor pulls the nine tagged views
 * out of the inflated tree, and setViewModel or invalidateAll mark mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those flags under the object lock and reads the
 * model's date, name, tip, old value, new value and two visibility switches. It then writes all of
 * them to the views in one pass. Bit 0x1 means the model reference changed and 0x2 means a full
 * refresh; either one triggers the same complete update, because no finer per-field tracking is
 * kept.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;

public class ViewTaskLogRedeployBindingImpl extends ViewTaskLogRedeployBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view used here is found through its binding tag, not through an android
     * id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.view.View lineView;
    @NonNull
    private final android.widget.TextView dateTv;
    @NonNull
    private final android.widget.TextView nameTv;
    @NonNull
    private final android.widget.TextView tipTv;
    @NonNull
    private final android.widget.LinearLayout oldValueLlt;
    @NonNull
    private final android.widget.TextView oldValueTv;
    @NonNull
    private final android.widget.LinearLayout newValueLlt;
    @NonNull
    private final android.widget.TextView newValueTv;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll resets the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewTaskLogRedeployBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, one per tagged view, with index 0 holding the root LinearLayout and indexes
        // 1 to 8 the line, texts and value rows in the order assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewTaskLogRedeployBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the binding observes no observable objects, which is why
        // onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tag that mapBindings used to locate this view, once the typed
        // reference has been captured.
        this.rootLayout.setTag(null);
        this.lineView = (android.view.View) bindings[1];
        this.lineView.setTag(null);
        this.dateTv = (android.widget.TextView) bindings[2];
        this.dateTv.setTag(null);
        this.nameTv = (android.widget.TextView) bindings[3];
        this.nameTv.setTag(null);
        this.tipTv = (android.widget.TextView) bindings[4];
        this.tipTv.setTag(null);
        this.oldValueLlt = (android.widget.LinearLayout) bindings[5];
        this.oldValueLlt.setTag(null);
        this.oldValueTv = (android.widget.TextView) bindings[6];
        this.oldValueTv.setTag(null);
        this.newValueLlt = (android.widget.LinearLayout) bindings[7];
        this.newValueLlt.setTag(null);
        this.newValueTv = (android.widget.TextView) bindings[8];
        this.newValueTv.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Queues the first bind, so the views get filled (or emptied, with no model yet) without
        // any setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces a pending 0x1, which loses nothing because
                // executeBindings treats 0x1 and 0x2 alike through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 and the extra branch
            // bits if they were ever stored here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted and any other id returns false; a value of
        // the wrong type for this id fails the cast with ClassCastException.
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
        // The model reference is written outside the lock; only the flag update is synchronized.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners about the new bindable viewModel before the views themselves
        // are rebound.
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
            // Reading and clearing under the same lock means a setter that runs during this pass
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTip = null;
        java.lang.String viewModelDate = null;
        java.lang.Boolean viewModelHideDetails = null;
        java.lang.String viewModelNewValue = null;
        boolean viewModelIsHideLine = false;
        java.lang.String viewModelName = null;
        java.lang.String viewModelOldValue = null;
        com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel viewModel = mViewModel;
        int viewModelHideLineViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHideDetails = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHideDetailsViewGONEViewVISIBLE = 0;

        // Either 0x1 or 0x2 is enough, and every model field is re-read in full rather than only
        // the changed one.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all strings stay null, hideDetails stays null and isHideLine
                // stays false, so every row and the line remain visible with null text.
                if (viewModel != null) {
                    // read viewModel.tip
                    viewModelTip = viewModel.tip;
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                    // read viewModel.hideDetails
                    viewModelHideDetails = viewModel.hideDetails;
                    // read viewModel.newValue
                    viewModelNewValue = viewModel.newValue;
                    // read viewModel.isHideLine
                    viewModelIsHideLine = viewModel.isHideLine;
                    // read viewModel.name
                    viewModelName = viewModel.name;
                    // read viewModel.oldValue
                    viewModelOldValue = viewModel.oldValue;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsHideLine) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.hideDetails
                androidxDatabindingViewDataBindingSafeUnboxViewModelHideDetails = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHideDetails);
                // read viewModel.isHideLine ? View.GONE : View.VISIBLE
                viewModelHideLineViewGONEViewVISIBLE = ((viewModelIsHideLine) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelHideDetails) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.hideDetails ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelHideDetailsViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHideDetails) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Views are written only when 0x1 or 0x2 was set; a pass with neither bit leaves them
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            // isHideLine true gives GONE, which removes the divider and its space from the layout;
            // false gives VISIBLE.
            this.lineView.setVisibility(viewModelHideLineViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, viewModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipTv, viewModelTip);
            // The old and new value rows share one visibility: hideDetails TRUE gives GONE for
            // both, while FALSE or null gives VISIBLE because safeUnbox turns null into false.
            this.oldValueLlt.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHideDetailsViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oldValueTv, viewModelOldValue);
            this.newValueLlt.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHideDetailsViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newValueTv, viewModelNewValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.hideDetails ? View.GONE : View.VISIBLE
        flag 3 (0x8L): viewModel.hideDetails ? View.GONE : View.VISIBLE
        flag 4 (0x10L): viewModel.isHideLine ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.isHideLine ? View.GONE : View.VISIBLE
    flag mapping end*/
}
