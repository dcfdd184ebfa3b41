/*
 * Binds a SelectPeopleViewModel to a row layout. It shows the model's name and title text and
 * switches the check image, a cover view and the title between visible and gone. It also sets the
 * check image's background from a drawable resource id held in an observable field. Setters and
 * field-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and pushes the values to the views. Bit 0x1 marks the
 * observed check-image field, 0x2 a new view model and 0x4 a full invalidation.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;
import com.gizwits.realviewcam.R;

public class ViewSelectPeopleBindingImpl extends ViewSelectPeopleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots in the bindings array
        // after the tagged views: slot 5 for the people layout and slot 6 for the head view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.people_llt, 5);
        sViewsWithIds.put(R.id.head_iv, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;

    public ViewSelectPeopleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 7 slots. Slots 0 to 4
        // hold views tagged for expressions, and slots 5 and 6 hold the id-only views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewSelectPeopleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding may listen to. Field 0 is the view
        // model's checkImg, registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.gizwits.realviewcam.ui.user.views.HeadView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find the view, so no binding
        // tag stays on the view after construction.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.titleLatterTv.setTag(null);
        setRootTag(root);
        // Starts with every binding dirty, so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x7 and the 0x6 checks in executeBindings, so every text,
                // visibility and the check drawable are rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, a rebind was requested but executeBindings
            // has not yet cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted. Any other id returns false so the caller can tell
        // this layout has no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.gizwits.realviewcam.ui.task.views.selectpeople.SelectPeopleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gizwits.realviewcam.ui.task.views.selectpeople.SelectPeopleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes both the 0x7 and the 0x6 checks, so replacing the model recomputes all
            // texts, visibilities and the drawable.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding that its viewModel property changed, separately from
        // the view update that requestRebind schedules.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the checkImg field registered by updateRegistration(0, ...). Changes
        // from any other local id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckImg((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheckImg(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCheckImg, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty, and ObservableField.set
        // reports that id. Any other property id returns false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 alone passes the 0x7 check but not the 0x6 check, so a checkImg change
                    // redraws only the image background.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // during binding therefore sets a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.gizwits.realviewcam.ui.task.views.selectpeople.SelectPeopleViewModel viewModel = mViewModel;
        int viewModelIsCoverUpViewVISIBLEViewGONE = 0;
        int viewModelIsShowTitleViewVISIBLEViewGONE = 0;
        boolean viewModelIsCoverUp = false;
        int viewModelIsMultipleViewVISIBLEViewGONE = 0;
        boolean viewModelIsShowTitle = false;
        boolean viewModelIsMultiple = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCheckImg = null;
        int viewModelCheckImgGet = 0;
        java.lang.String viewModelName = null;
        android.graphics.drawable.Drawable viewModelCheckImgDrawable = null;

        // Any of the three bits enters this block, but only 0x6 (model set or full invalidation)
        // rereads the plain fields into views. Bit 0x1 by itself reaches just the drawable step.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the texts stay null and the booleans stay false, so every
                // visibility below becomes 8.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.isCoverUp
                    viewModelIsCoverUp = viewModel.isCoverUp;
                    // read viewModel.isMultiple
                    viewModelIsMultiple = viewModel.isMultiple;
                    // read viewModel.name
                    viewModelName = viewModel.name;
                    // read viewModel.isShowTitle
                    viewModelIsShowTitle = viewModel.isShowTitle;
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsShowTitle) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. For example, isShowTitle false gives 8, which
            // hides titleLatterTv.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsShowTitle) {
                        viewModelIsShowTitleViewVISIBLEViewGONE = 0;
                }
                else {
                        viewModelIsShowTitleViewVISIBLEViewGONE = 8;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsCoverUp) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsCoverUp) {
                        viewModelIsCoverUpViewVISIBLEViewGONE = 0;
                }
                else {
                        viewModelIsCoverUpViewVISIBLEViewGONE = 8;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsMultiple) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsMultiple) {
                        viewModelIsMultipleViewVISIBLEViewGONE = 0;
                }
                else {
                        viewModelIsMultipleViewVISIBLEViewGONE = 8;
                }
            }
                if (viewModel != null) {
                    // read viewModel.checkImg
                    viewModelCheckImg = viewModel.getCheckImg();
                }
                // Registers checkImg as observed field 0, or clears the registration when it is
                // null. This replaces the listener on any earlier field object, so later set calls
                // on the current field reach onFieldChange.
                updateRegistration(0, viewModelCheckImg);


                if (viewModelCheckImg != null) {
                    // read viewModel.checkImg.get()
                    viewModelCheckImgGet = ViewDataBinding.safeUnbox(viewModelCheckImg.get());
                }


                // read ContextCompat.getDrawable(root context, viewModel.checkImg.get())
                viewModelCheckImgDrawable = ContextCompat.getDrawable(getRoot().getContext(), viewModelCheckImgGet);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Also runs on bit 0x1 alone, so a checkImg change updates only this background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, viewModelCheckImgDrawable);
        }
        // These values come from plain, unobserved fields. They refresh only when the view model
        // is set again or all bindings are invalidated.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setVisibility(viewModelIsMultipleViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
            this.mboundView4.setVisibility(viewModelIsCoverUpViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLatterTv, viewModelTitle);
            this.titleLatterTv.setVisibility(viewModelIsShowTitleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
