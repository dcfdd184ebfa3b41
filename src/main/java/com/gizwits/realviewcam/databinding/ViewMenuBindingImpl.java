/*
 * Binds MainViewModel's observable user name to personNameTv in the view menu layout; the other
 * views are only located. setViewModel or a userName change sets dirty bits. executeBindings then
 * reads the current field, re-registers a listener on it and writes its value into the text view.
 */
package com.gizwits.realviewcam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.BR;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.main.MainViewModel;
import com.gizwits.realviewcam.ui.user.views.HeadView;

public class ViewMenuBindingImpl extends ViewMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views have ids but no expressions and go into slots 2 to 5; slot 0 is the
        // root and slot 1 is the bound name text.
        sViewsWithIds.put(R.id.company_rv, 2);
        sViewsWithIds.put(R.id.person_llt, 3);
        sViewsWithIds.put(R.id.menu_head_iv, 4);
        sViewsWithIds.put(R.id.logout_tv, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ViewMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, is used for the userName field.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (TextView) bindings[5]
            , (HeadView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views driven by expressions have their tags cleared here.
        this.personNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the everything bit and falls inside the 0x7 mask, so the next pass sets
                // the name.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false and leaves the model untouched.
        if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 also falls inside 0x7, so a new or null model rewrites the name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the userName field registered in executeBindings.
                return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(ObservableField<String> ViewModelUserName, int fieldId) {
        // BR._all is the id an ObservableField reports when its value is set; any other id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means bits set during this pass wait for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelUserNameGet = null;
        MainViewModel viewModel = mViewModel;
        ObservableField<String> viewModelUserName = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // With a null view model or a null field, the name text is set to null.
                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                // Moves the listener to whatever field getUserName returns now, and drops it when
                // that is null.
                updateRegistration(0, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
        }
        // 0x7 covers userName, viewModel and everything, so every dirty pass writes the text.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.personNameTv, viewModelUserNameGet);
        }
    }
    // dirty flags: 0x1 userName, 0x2 viewModel, 0x4 everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
