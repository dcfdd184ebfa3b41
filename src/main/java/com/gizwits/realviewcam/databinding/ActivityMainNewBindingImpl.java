/*
 * Connects the main screen's views to a MainViewModel. The constructor maps the layout's views
 * into an array and hands them to the base class, setViewModel or setVariable stores the model,
 * and executeBindings copies the model's state into the views. Four ObservableFields on the model
 * (connect status, connect icon, user name, company) are watched through local field ids 0 to 3. A
 * change to one of them sets one bit in mDirtyFlags and asks for a rebind. executeBindings reads
 * and clears those bits under the lock and touches only views whose inputs are marked dirty, so
 * flag bits, field ids and the masks used there must stay in step.
 */
package com.gizwits.realviewcam.databinding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gizwits.realviewcam.BR;
import com.gizwits.realviewcam.R;

public class ActivityMainNewBindingImpl extends ActivityMainNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressLint("RestrictedApi")
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views found by id rather than by binding tag get fixed slots 8 to 19 in the array that
        // mapBindings fills. The constructor casts each slot back to its view type, so changing a
        // number here means changing the matching cast.
        sViewsWithIds.put(R.id.home_head_iv, 8);
        sViewsWithIds.put(R.id.scan_tv, 9);
        sViewsWithIds.put(R.id.refresh_lt, 10);
        sViewsWithIds.put(R.id.statistic_view, 11);
        sViewsWithIds.put(R.id.invitation_fragment, 12);
        sViewsWithIds.put(R.id.task_tab, 13);
        sViewsWithIds.put(R.id.task_vp, 14);
        sViewsWithIds.put(R.id.bottom_rlt, 15);
        sViewsWithIds.put(R.id.local_record_tv, 16);
        sViewsWithIds.put(R.id.startlive_tv, 17);
        sViewsWithIds.put(R.id.menu_rlt, 18);
        sViewsWithIds.put(R.id.menuView, 19);
    }

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView7;

    /**
     * Passes 20 as the slot count because slots run from 0 (the root DrawerLayout) through 19
     * (menuView).
     */
    public ActivityMainNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityMainNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of watched local fields, matching ids 0 to 3 handled in
        // onFieldChange. The views that follow are passed in the order the ActivityMainNewBinding
        // constructor declares them, and several share a type, so a swap would still compile.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.gizwits.realviewcam.ui.user.views.HeadView) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.gizwits.realviewcam.ui.main.views.menu.MenuView) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (com.gizwits.realviewcam.ui.main.views.taskstatistics.TaskStatisticsView) bindings[11]
            , (com.gizwits.realviewcam.ui.main.views.menu.WithCountViewTab) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, so
        // later tag reads on them see null.
        this.connectTv.setTag(null);
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Starts with the all-invalidated bit so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. 0x20 is part of every mask
                // tested in executeBindings, so that bit alone makes every block run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted; any other id returns false and leaves the binding
        // unchanged, and an object of another type fails the cast.
        boolean variableSet = true;
        // variable id 1: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.gizwits.realviewcam.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gizwits.realviewcam.ui.main.MainViewModel ViewModel) {
        // The new model's fields are not watched yet. The 0x10 bit makes executeBindings call
        // updateRegistration with the new model's ObservableFields, which moves the listeners off
        // the old ones.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a watched observable to the handler for its local field id; the ids
        // are those passed to updateRegistration in executeBindings. Unknown ids return false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConnectStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelConnectIcon((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCompany((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConnectStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelConnectStatus, int fieldId) {
        // field id 0: any property changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectIcon(androidx.databinding.ObservableField<java.lang.Integer> ViewModelConnectIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompany(androidx.databinding.ObservableField<java.lang.String> ViewModelCompany, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while the views are being
        // updated sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCompanyIsEmptyViewGoneViewVISIBLE = 0;
        int viewModelIsPersonalViewGoneViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelConnectStatus = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelConnectIcon = null;
        java.lang.Integer viewModelConnectIconGet = null;
        int viewModelIsPersonalViewVISIBLEViewGone = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelCompany = null;
        java.lang.String viewModelCompanyGet = null;
        boolean viewModelCompanyIsEmpty = false;
        int safeUnboxViewModelConnectIconGet = 0;
        android.graphics.drawable.Drawable viewModelConnectIconDrawable = null;
        com.gizwits.realviewcam.ui.main.MainViewModel viewModel = mViewModel;
        java.lang.String viewModelConnectStatusGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelUserNameGet = null;
        boolean viewModelIsPersonal = false;

        // Mask 0x30 means the model itself or everything changed. isPersonal is a plain field and
        // is not observed, so only a new model or invalidateAll refreshes it; with no model it
        // stays false.
        if ((dirtyFlags & 0x30L) != 0) {
            if (viewModel != null) {
                // read viewModel.isPersonal
                viewModelIsPersonal = viewModel.isPersonal;
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(viewModelIsPersonal) {
                        // These higher bits are set only on the local copy and record which side
                        // of isPersonal was chosen.
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.isPersonal ? View.GONE : View.VISIBLE
                viewModelIsPersonalViewGoneViewVISIBLE = ((viewModelIsPersonal) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.isPersonal ? View.VISIBLE : View.GONE
                viewModelIsPersonalViewVISIBLEViewGone = ((viewModelIsPersonal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: company.set(...) leaves mDirtyFlags at 0x8. Here 0x8 & 0x32 is 0, so the icon
        // block is skipped, and of the blocks below only the 0x38 test passes, so only mboundView2
        // is refreshed.
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                // read viewModel.connectIcon
                viewModelConnectIcon = viewModel.getConnectIcon();
            }
            // Registering slot 1 with the current field, or with null when there is no model,
            // keeps one connect-icon listener at most, pointed at the current model.
            updateRegistration(1, viewModelConnectIcon);
            if (viewModelConnectIcon != null) {
                // read viewModel.connectIcon.get()
                viewModelConnectIconGet = viewModelConnectIcon.get();
            }
            // safeUnbox turns a null Integer into 0 before the value is used as a drawable
            // resource id.
            safeUnboxViewModelConnectIconGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectIconGet);
            viewModelConnectIconDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), safeUnboxViewModelConnectIconGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                // read viewModel.connectStatus
                viewModelConnectStatus = viewModel.getConnectStatus();
            }
            updateRegistration(0, viewModelConnectStatus);
            if (viewModelConnectStatus != null) {
                // read viewModel.connectStatus.get()
                viewModelConnectStatusGet = viewModelConnectStatus.get();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                // read viewModel.userName
                viewModelUserName = viewModel.getUserName();
            }
            updateRegistration(2, viewModelUserName);
            if (viewModelUserName != null) {
                // read viewModel.userName.get()
                viewModelUserNameGet = viewModelUserName.get();
            }
        }
        // TextUtils.isEmpty is true for both null and "", so a missing model, a null field or an
        // empty company name all hide mboundView2.
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                // read viewModel.company
                viewModelCompany = viewModel.getCompany();
            }
            updateRegistration(3, viewModelCompany);
            if (viewModelCompany != null) {
                // read viewModel.company.get()
                viewModelCompanyGet = viewModelCompany.get();
            }


                // read TextUtils.isEmpty(viewModel.company.get())
                viewModelCompanyIsEmpty = android.text.TextUtils.isEmpty(viewModelCompanyGet);
            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelCompanyIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read TextUtils.isEmpty(viewModel.company.get()) ? View.GONE : View.VISIBLE
                viewModelCompanyIsEmptyViewGoneViewVISIBLE = ((viewModelCompanyIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // All writes come after all reads, and each write uses the same mask as its read block, so
        // a view is written only with a value computed in this pass.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.connectTv, viewModelConnectIconDrawable);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectTv, viewModelConnectStatusGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCompanyGet);
            this.mboundView2.setVisibility(viewModelCompanyIsEmptyViewGoneViewVISIBLE);
        }
        // isPersonal true shows mboundView5 and mboundView7 and hides mboundView4 and mboundView6;
        // false does the reverse, so each pass leaves one pair visible and the other gone.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView4.setVisibility(viewModelIsPersonalViewGoneViewVISIBLE);
            this.mboundView5.setVisibility(viewModelIsPersonalViewVISIBLEViewGone);
            this.mboundView6.setVisibility(viewModelIsPersonalViewGoneViewVISIBLE);
            this.mboundView7.setVisibility(viewModelIsPersonalViewVISIBLEViewGone);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.connectStatus
        0x2L: viewModel.connectIcon
        0x4L: viewModel.userName
        0x8L: viewModel.company
        0x10L: viewModel
        0x20L: all bindings invalidated
    */
}
