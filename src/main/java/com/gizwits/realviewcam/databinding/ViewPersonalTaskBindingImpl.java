/*
 * Writes a TaskViewModel onto a personal task card and shows or hides its sections by personType.
 * When personType equals TYPE_PERSONAL_ORDER, the start time gets the order_time prefix and
 * countdownTv and the slot-7 row are shown. When it equals TYPE_PERSONAL_FINISH, the live-time and
 * audience lines are shown. Any other value hides all four. setViewModel and invalidateAll set
 * bits and request a rebind; executeBindings takes and clears them under the lock, computes every
 * text and visibility, then writes them together. Model fields are read directly and not observed.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;
import com.gizwits.realviewcam.R;

/**
 * Binds a personal TaskViewModel: title, status, the booked start time with its countdown, and for
 * a finished live its time range, duration and audience. Booked tasks show the action row.
 */
public class ViewPersonalTaskBindingImpl extends ViewPersonalTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found only by id take slots 8 to 12, after the bound views in slots 0 to 7. Every
        // slot must stay below the 13 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_rlt, 8);
        sViewsWithIds.put(R.id.live_view, 9);
        sViewsWithIds.put(R.id.share_tv, 10);
        sViewsWithIds.put(R.id.edit_order_tv, 11);
        sViewsWithIds.put(R.id.startlive_tv, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    /**
     * Bit 0x1 marks a new model and bit 0x2 a full invalidate. The value -1 sets all bits, so a
     * pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public ViewPersonalTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewPersonalTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the superclass constructor's parameters, not slot number.
        // For example, slot 4 is the CountdownTextView and slot 11 is edit_order_tv.
        super(bindingComponent, root, 0
            , (com.gizwits.realviewcam.ui.main.views.task.CountdownTextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // These three superclass fields were set by the super call. Their tags are cleared here in
        // the same way as the private views.
        this.orderStartTimeTv.setTag(null);
        this.countdownTv.setTag(null);
        this.orderTimeTv.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits instead of OR-ing them in. The 0x2 bit alone makes the next
                // pass refresh every view.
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
        // Only BR.viewModel is handled. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.gizwits.realviewcam.ui.main.views.task.TaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gizwits.realviewcam.ui.main.views.task.TaskViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn of the new model before the rebind is requested.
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
            // Taking and zeroing the bits under the lock means a setViewModel during the pass sets
            // new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelStatus = null;
        int viewModelPersonType = 0;
        java.lang.String viewModelStartTime = null;
        java.lang.String viewModelLiveTime = null;
        java.lang.String viewModelTotalAudience = null;
        // A single read of mViewModel keeps the whole pass on one model.
        com.gizwits.realviewcam.ui.main.views.task.TaskViewModel viewModel = mViewModel;
        boolean viewModelPersonTypeInt1 = false;
        int viewModelPersonTypeInt1ViewVISIBLEViewGONE = 0;
        int viewModelPersonTypeInt3ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPersonTypeInt1OrderTimeViewModelStartTimeViewModelStartTime = null;
        java.lang.String javaLangStringViewModelLiveTime = null;
        java.lang.String javaLangStringViewModelTotalAudience = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the strings stay null and personType stays 0. What then shows
                // depends on whether 0 equals either type constant.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.status
                    viewModelStatus = viewModel.status;
                    // read viewModel.personType
                    viewModelPersonType = viewModel.personType;
                    // read viewModel.startTime
                    viewModelStartTime = viewModel.startTime;
                    // read viewModel.liveTime
                    viewModelLiveTime = viewModel.liveTime;
                    // read viewModel.totalAudience
                    viewModelTotalAudience = viewModel.totalAudience;
                }
                // Evaluated once and reused for the countdown, the slot-7 row and the start-time
                // prefix.
                viewModelPersonTypeInt1 = viewModelPersonType == com.gizwits.realviewcam.ui.main.views.task.TaskViewModel.TYPE_PERSONAL_ORDER;
                viewModelPersonTypeInt1ViewVISIBLEViewGONE = ((viewModelPersonTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelPersonTypeInt3ViewVISIBLEViewGONE = ((viewModelPersonType == com.gizwits.realviewcam.ui.main.views.task.TaskViewModel.TYPE_PERSONAL_FINISH) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // For an order task with a null startTime, the concatenation yields the prefix
                // followed by the word null. For other types, startTime is passed as is, so a null
                // value leaves the view's text empty.
                viewModelPersonTypeInt1OrderTimeViewModelStartTimeViewModelStartTime = ((viewModelPersonTypeInt1) ? (this.orderStartTimeTv.getResources().getString(R.string.order_time) + viewModelStartTime) : (viewModelStartTime));
                // String concatenation turns a null liveTime or totalAudience into the word null
                // after the fixed label. These lines are hidden unless the type is
                // TYPE_PERSONAL_FINISH.
                javaLangStringViewModelLiveTime = ("直播时长：") + (viewModelLiveTime);
                javaLangStringViewModelTotalAudience = ("观看人数：") + (viewModelTotalAudience);
        }
        // Both bits fall under 0x3. For example, 0x1 after setViewModel gives 0x1 & 0x3 = 1, so
        // every view is rewritten in each pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelStatus);
            // The countdown is drawn over this text with the same prefix in a transparent colour.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderStartTimeTv, viewModelPersonTypeInt1OrderTimeViewModelStartTimeViewModelStartTime);
            // GONE for every type except TYPE_PERSONAL_ORDER, so the countdown takes no space on
            // other cards.
            this.countdownTv.setVisibility(viewModelPersonTypeInt1ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTimeTv, javaLangStringViewModelLiveTime);
            // orderTimeTv and the audience line share one visibility value, so they appear and
            // disappear together.
            this.orderTimeTv.setVisibility(viewModelPersonTypeInt3ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, javaLangStringViewModelTotalAudience);
            this.mboundView6.setVisibility(viewModelPersonTypeInt3ViewVISIBLEViewGONE);
            // The slot-7 row follows the same order test as the countdown.
            this.mboundView7.setVisibility(viewModelPersonTypeInt1ViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
