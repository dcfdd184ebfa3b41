/*
 * Binds GetCodeViewModel's two observable fields into the two plain TextViews of activity_getcode.
 * Changes arrive through setViewModel or through listeners that updateRegistration attaches to
 * viewModel.phone (local field 0) and viewModel.count (local field 1). Each change becomes a bit
 * in mDirtyFlags, and executeBindings later snapshots and clears those bits, then rewrites only
 * the texts whose masks match. Every flag update happens under the lock on this binding.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;
import com.gizwits.realviewcam.R;

/**
 * Binds GetCodeViewModel to activity_getcode: the phone the code went to, and the seconds left.
 */
public class ActivityGetcodeBindingImpl extends ActivityGetcodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are the bound texts; the ids take slots 3 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cod1_tv, 3);
        sViewsWithIds.put(R.id.cod2_tv, 4);
        sViewsWithIds.put(R.id.cod3_tv, 5);
        sViewsWithIds.put(R.id.cod4_tv, 6);
        sViewsWithIds.put(R.id.code_et, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityGetcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the bound texts at 1 and 2, and the five id views at 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityGetcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable fields: phone (local field 0) and count (local field 1).
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because it is in both 0xd and 0xe, so both texts are
                // recomputed on the next pass.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is recognised; the cast throws ClassCastException if another type is
        // passed under that id.
        if (BR.viewModel == variableId) {
            setViewModel((com.gizwits.realviewcam.ui.login.viewModel.GetCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gizwits.realviewcam.ui.login.viewModel.GetCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new model refreshes both the phone and the count text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the first argument of the updateRegistration calls in executeBindings: 0
        // for phone, 1 for count. A true return makes the base class queue a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        // Only BR._all, the id an ObservableField reports when it is set, marks the phone dirty;
        // other ids return false and queue nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the phone handler, but sets bit 0x2.
     */
    private boolean onChangeViewModelCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags while holding the lock means a change that lands during the view
            // writes sets fresh bits and gets its own pass instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCount = null;
        java.lang.Integer viewModelCountGet = null;
        java.lang.String viewModelCountS = null;
        com.gizwits.realviewcam.ui.login.viewModel.GetCodeViewModel viewModel = mViewModel;

        // 0xd is 0x1|0x4|0x8, so the phone is reread when it changes, when the model is replaced,
        // or after invalidateAll; a count-only change (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.phone
                viewModelPhone = viewModel.getPhone();
            }
            // Points local field 0 at the current phone field even when it is null, so the old
            // field of a replaced model no longer triggers this binding.
            updateRegistration(0, viewModelPhone);
            if (viewModelPhone != null) {
                // read viewModel.phone.get()
                viewModelPhoneGet = viewModelPhone.get();
            }
        }
        // 0xe is 0x2|0x4|0x8, the count counterpart of 0xd.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.count
                viewModelCount = viewModel.getCount();
            }
            // Moves the listener for local field 1 to the current count field. The text is then
            // built by concatenation: a count of 30 gives "30s", and a null model or a field
            // holding null gives "nulls".
            updateRegistration(1, viewModelCount);
            if (viewModelCount != null) {
                // read viewModel.count.get()
                viewModelCountGet = viewModelCount.get();
            }
            // read (viewModel.count.get()) + ("s")
            viewModelCountS = (viewModelCountGet) + ("s");
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCountS);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.phone
        0x2L: viewModel.count
        0x4L: viewModel
        0x8L: all bindings invalidated
    */
}
