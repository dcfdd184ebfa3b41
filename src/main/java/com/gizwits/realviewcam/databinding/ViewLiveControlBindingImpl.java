/*
 * Keeps the live-control views in step with a LiveControlViewModel through a long bit mask of
 * dirty flags. Changes enter three ways: invalidateAll sets 0x100, setViewModel sets 0x80, and
 * onFieldChange sets one of bits 0x1 to 0x40 when one of seven ObservableFields reports a change.
 * Those fields are registered in executeBindings. Each path asks for a rebind, and executeBindings
 * later takes and clears the mask under the instance lock. It then reads only the values whose
 * mask test passes and writes them into the views. The slot numbers given to updateRegistration
 * must match the cases in onFieldChange.
 */
package com.gizwits.realviewcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.BR;
import com.gizwits.realviewcam.R;

public class ViewLiveControlBindingImpl extends ViewLiveControlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids of views that only need a reference to their slot in the bindings array. Slots
        // 0 to 6 hold the views with binding expressions, so mapBindings is told there are 15
        // slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_rlt, 7);
        sViewsWithIds.put(R.id.gotodetail_tv, 8);
        sViewsWithIds.put(R.id.quit_iv, 9);
        sViewsWithIds.put(R.id.execute_head_iv, 10);
        sViewsWithIds.put(R.id.share_rlt, 11);
        sViewsWithIds.put(R.id.inviation_iv, 12);
        sViewsWithIds.put(R.id.share_iv, 13);
        sViewsWithIds.put(R.id.screen_shot_tv, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ViewLiveControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views in an array indexed by
        // those slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewLiveControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 reserves one listener slot per observed ObservableField, slots 0 to 6 in
        // onFieldChange. The array indices here must line up with the parameter order of the
        // parent constructor.
        super(bindingComponent, root, 7
            , (com.gizwits.realviewcam.ui.user.views.HeadView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view, so the tag is free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recordScreenTv.setTag(null);
        this.tipTv.setTag(null);
        this.watchcountTv.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance instead of building another.
        setRootTag(root);
        // Forces a first full bind, so the views do not keep layout defaults until something else
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings (0x181, 0x182, 0x184,
                // 0x180, 0x188, 0x190, 0x1a0, 0x1c0), so every view is refreshed on the next pass.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the mask. It becomes
            // true again whenever a field change, setViewModel or invalidateAll sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false and leaves the
        // binding unchanged. Passing an object of another type under BR.viewModel throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.gizwits.realviewcam.ui.live.views.LiveControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gizwits.realviewcam.ui.live.views.LiveControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is also part of every mask, so a new view model, or null, re-reads all seven
            // fields and the title. With null, every text becomes null and the order view is
            // hidden.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules executeBindings instead of running it here, so several setter calls in a
        // row can share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 tipStr, 1 isShowOrder, 2
        // liveStatus, 3 orderStr, 4 watchCount, 5 recordImg, 6 recordText. The boolean result says
        // whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowOrder((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLiveStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOrderStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelWatchCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRecordImg((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelRecordText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTipStr(androidx.databinding.ObservableField<java.lang.String> ViewModelTipStr, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit. Any other field id returns false and
        // causes no rebind; the six handlers below follow the same rule for their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowOrder(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowOrder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelLiveStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderStr(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWatchCount(androidx.databinding.ObservableField<java.lang.String> ViewModelWatchCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * For recordImg the bit also drives the drawable lookup in executeBindings, so each change
     * reloads the drawable.
     */
    private boolean onChangeViewModelRecordImg(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRecordImg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecordText(androidx.databinding.ObservableField<java.lang.String> ViewModelRecordText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask inside the lock means a change that arrives during this
            // pass sets a fresh bit, which the next pass handles instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTipStr = null;
        int viewModelIsShowOrderViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelIsShowOrderGet = null;
        boolean viewModelIsShowOrderSafeUnbox = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelLiveStatus = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOrderStr = null;
        java.lang.String viewModelOrderStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWatchCount = null;
        java.lang.String viewModelTitle = null;
        java.lang.Integer viewModelRecordImgGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRecordImg = null;
        android.graphics.drawable.Drawable viewModelRecordImgViewGetDrawableViewModelRecordImgGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRecordText = null;
        java.lang.String viewModelLiveStatusGet = null;
        java.lang.String viewModelTipStrGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowOrder = null;
        // The view model is read once into a local, so every read in this pass uses the same
        // instance.
        com.gizwits.realviewcam.ui.live.views.LiveControlViewModel viewModel = mViewModel;
        java.lang.String viewModelRecordTextGet = null;
        java.lang.String viewModelWatchCountGet = null;

        // 0x181 is the tipStr bit 0x1 plus the view model bit 0x80 and the invalidateAll bit
        // 0x100. For example, a tipStr change alone leaves the mask at 0x1, so only this read and
        // the tipTv update below run.
        if ((dirtyFlags & 0x181L) != 0) {


                if (viewModel != null) {
                    // read viewModel.tipStr
                    viewModelTipStr = viewModel.getTipStr();
                }
                // Points listener slot 0 at the field the current view model returns. After a view
                // model swap, the old model's tipStr no longer triggers rebinds, and a null field
                // leaves the slot with nothing to observe.
                updateRegistration(0, viewModelTipStr);


                if (viewModelTipStr != null) {
                    // read viewModel.tipStr.get()
                    viewModelTipStrGet = viewModelTipStr.get();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isShowOrder
                    viewModelIsShowOrder = viewModel.getIsShowOrder();
                }
                updateRegistration(1, viewModelIsShowOrder);


                if (viewModelIsShowOrder != null) {
                    // read viewModel.isShowOrder.get()
                    viewModelIsShowOrderGet = viewModelIsShowOrder.get();
                }
            // safeUnbox maps a null Boolean, whether from a missing model or an empty field, to
            // false, which hides the order view below.
            viewModelIsShowOrderSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowOrderGet);
            if((dirtyFlags & 0x182L) != 0) {
                if(viewModelIsShowOrderSafeUnbox) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            //         is viewModelIsShowOrder ? View.VISIBLE : View.GONE
            viewModelIsShowOrderViewVISIBLEViewGONE = ((viewModelIsShowOrderSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x184L) != 0) {


                if (viewModel != null) {
                    // read viewModel.liveStatus
                    viewModelLiveStatus = viewModel.getLiveStatus();
                }
                updateRegistration(2, viewModelLiveStatus);


                if (viewModelLiveStatus != null) {
                    // read viewModel.liveStatus.get()
                    viewModelLiveStatusGet = viewModelLiveStatus.get();
                }
        }
        // title is a plain field, not an ObservableField, so it is re-read only when the view
        // model is set or everything is invalidated. Assigning title later does not reach the view
        // by itself.
        if ((dirtyFlags & 0x180L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {


                if (viewModel != null) {
                    // read viewModel.orderStr
                    viewModelOrderStr = viewModel.getOrderStr();
                }
                updateRegistration(3, viewModelOrderStr);


                if (viewModelOrderStr != null) {
                    // read viewModel.orderStr.get()
                    viewModelOrderStrGet = viewModelOrderStr.get();
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {


                if (viewModel != null) {
                    // read viewModel.watchCount
                    viewModelWatchCount = viewModel.getWatchCount();
                }
                updateRegistration(4, viewModelWatchCount);


                if (viewModelWatchCount != null) {
                    // read viewModel.watchCount.get()
                    viewModelWatchCountGet = viewModelWatchCount.get();
                }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.recordImg
                    viewModelRecordImg = viewModel.getRecordImg();
                }
                updateRegistration(5, viewModelRecordImg);


                if (viewModelRecordImg != null) {
                    // read viewModel.recordImg.get()
                    viewModelRecordImgGet = viewModelRecordImg.get();
                }


                // read ContextCompat.getDrawable(getRoot().getContext(), viewModel.recordImg.get())
                viewModelRecordImgViewGetDrawableViewModelRecordImgGet = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecordImgGet));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.recordText
                    viewModelRecordText = viewModel.getRecordText();
                }
                updateRegistration(6, viewModelRecordText);


                if (viewModelRecordText != null) {
                    // read viewModel.recordText.get()
                    viewModelRecordTextGet = viewModelRecordText.get();
                }
        }
        // mboundView1 is driven by two fields under separate masks: isShowOrder sets its
        // visibility here and orderStr sets its text below. Either one can change without touching
        // the other.
        if ((dirtyFlags & 0x182L) != 0) {

            this.mboundView1.setVisibility(viewModelIsShowOrderViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLiveStatusGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                // recordScreenTv likewise takes its top drawable from recordImg and its text from
                // recordText, each under its own mask.
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.recordScreenTv, viewModelRecordImgViewGetDrawableViewModelRecordImgGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordScreenTv, viewModelRecordTextGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipTv, viewModelTipStrGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelOrderStrGet);
        }
        // Example: watchCount.set on the model reaches onFieldChange with slot 4 and sets 0x10. In
        // the next pass only the masks containing 0x10, here 0x190, pass, so only watchcountTv is
        // updated.
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watchcountTv, viewModelWatchCountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tipStr
        flag 1 (0x2L): viewModel.isShowOrder
        flag 2 (0x4L): viewModel.liveStatus
        flag 3 (0x8L): viewModel.orderStr
        flag 4 (0x10L): viewModel.watchCount
        flag 5 (0x20L): viewModel.recordImg
        flag 6 (0x40L): viewModel.recordText
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): viewModel.isShowOrder false -> View.GONE
        flag 10 (0x400L): viewModel.isShowOrder true -> View.VISIBLE
    flag mapping end*/
}
