/*
 * Shows one InvitationViewModel as an icon, a title and a date whose text colour comes from the
 * model. setViewModel stores the model, sets bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x2. executeBindings takes and clears the bits under the lock. If either bit is set, it reads
 * icon, title, date and dateColor and writes all four to the views. The fields are read as plain
 * values and not observed, so later edits to the same model appear only after another setViewModel
 * or invalidateAll.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;

/**
 * Binds an InvitationViewModel: icon (a mipmap id), title, and date in its colour (a colour
 * resource id).
 */
public class ViewInvitationBindingImpl extends ViewInvitationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * The value -1 sets every bit, so a pass counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ViewInvitationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root row at 0, the icon at 1, the title at 2 and the date at 3. None of
        // them has a separate id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewInvitationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, which the 0x3 mask in executeBindings
                // handles the same as a new model.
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
        // Any id other than BR.viewModel is left alone and reported as not set.
        if (BR.viewModel == variableId) {
            setViewModel((com.gizwits.realviewcam.ui.main.views.invitation.InvitationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gizwits.realviewcam.ui.main.views.invitation.InvitationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change before the rebind is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them in one locked step lets a setViewModel that lands
        // during the pass schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIcon = 0;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDate = null;
        int viewModelDateColor = 0;
        // Read once into a local, so the whole pass uses one model even if setViewModel runs in
        // the meantime.
        com.gizwits.realviewcam.ui.main.views.invitation.InvitationViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no model, title and date stay null and icon and dateColor stay 0.
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.icon;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                    // read viewModel.dateColor
                    viewModelDateColor = viewModel.dateColor;
                }
        }
        // The 0x3 mask covers both bits. For example, 0x2 from invalidateAll gives 0x2 & 0x3 = 2,
        // so all four views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

            // icon is used directly as a drawable resource id, including 0 when there is no model.
            this.mboundView1.setImageResource(viewModelIcon);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDate);
            // dateColor is 0 for an unrecognised message type; the layout's colour stays then.
            if (viewModelDateColor != 0) this.mboundView3.setTextColor(androidx.core.content.ContextCompat.getColor(getRoot().getContext(), viewModelDateColor));
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
