/*
 * Binds a TaskLogPictureViewModel to one picture log row: the date, detail and name texts, an
 * image shown by type, a progress bar with its text, and the upload, cancel, delete and download
 * buttons. The constructor looks up the inflated views, and invalidateAll then marks everything
 * dirty and requests the first bind. setViewModel and changes to the three observed
 * ObservableFields OR bits into mDirtyFlags under a lock. executeBindings later takes and clears
 * those bits and recomputes only the views whose masks intersect them. The isLocal flag gates the
 * upload-related views, so non-local pictures never show the progress, upload or delete controls.
 */
package com.gizwits.realviewcam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gizwits.realviewcam.BR;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureViewModel;

public class ViewLogPictureBindingImpl extends ViewLogPictureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings puts the view with id picture_iv into slot 12, and the other slots hold the
        // views found through the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picture_iv, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final ProgressBar mboundView11;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public ViewLogPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 13 slots, indices 0 to 12, matching the highest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewLogPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots (ids 0 to 2) that updateRegistration uses in
        // executeBindings; the views are passed in the superclass constructor's order, not by slot
        // index.
        super(bindingComponent, root, 3
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[7]
            );
        // Each tagged view's tag is cleared once the view has been located through it.
        this.cancelUploadIv.setTag(null);
        this.deleteIv.setTag(null);
        this.downIv.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.progressLl.setTag(null);
        this.uploadIv.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so values reach the views only after that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the everything bit, and every view mask in executeBindings includes it,
                // so the next pass recomputes all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining dirty bit counts as pending; sIncludes is null, so there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false, and an object of
        // another type fails on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((TaskLogPictureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TaskLogPictureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every view mask in executeBindings (0x18, 0x19, 0x1a, 0x1c), so
            // replacing the view model, even with null, recomputes all views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for uploadProgressStr, 1 for
        // uploadProgress and 2 for isUpload. Returning true reports to the base class that a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUploadProgressStr((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelUploadProgress((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelIsUpload((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUploadProgressStr(ObservableField<String> ViewModelUploadProgressStr, int fieldId) {
        // An ObservableField reports a new value with BR._all, so any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUploadProgress(ObservableField<Integer> ViewModelUploadProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUpload(ObservableField<Boolean> ViewModelIsUpload, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step, so a change that arrives while binding
        // runs sets fresh bits and is picked up by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelUploadProgressStrGet = null;
        boolean viewModelIsLocal = false;
        String viewModelDate = null;
        String viewModelAccessoryAndName = null;
        int viewModelUploadProgressGet = 0;
        boolean viewModelIsUploadGet = false;
        boolean viewModelIsNotUploaded = false;
        String viewModelDetail = null;
        int viewModelTypeInt = 0;
        int downIvVisibility = 0;
        int mboundView1Visibility = 0;
        int progressVisibility = 0;
        int uploadVisibility = 0;
        TaskLogPictureViewModel viewModel = mViewModel;
        ObservableField<Boolean> viewModelIsUpload = null;
        ObservableField<String> viewModelUploadProgressStr = null;
        ObservableField<Integer> viewModelUploadProgress = null;

        // The derived bits such as 0x400 and 0x4000 are only added inside this block, so with no
        // input bit set nothing below runs.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 means uploadProgressStr, viewModel or everything; a null view model or null
            // field leaves the text null.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.uploadProgressStr
                        viewModelUploadProgressStr = viewModel.getUploadProgressStr();
                    }
                    // Moves the slot 0 listener to the field now returned, or drops it when that
                    // field is null.
                    updateRegistration(0, viewModelUploadProgressStr);

                    if (viewModelUploadProgressStr != null) {
                        // read viewModel.uploadProgressStr.get()
                        viewModelUploadProgressStrGet = viewModelUploadProgressStr.get();
                    }
            }
            // 0x1c means isUpload, viewModel or everything; isLocal is read here because it
            // decides the upload-related visibilities below, and a null view model counts as not
            // local.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLocal
                        viewModelIsLocal = viewModel.isLocal;
                    }
                if ((dirtyFlags & 0x18L) != 0) {
                    if(viewModelIsLocal) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // For local pictures the bits 0x400 and 0x4000 are added, so the isUpload block
                // further down runs; for non-local pictures that block is skipped and isUpload is
                // never read.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelIsLocal) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // the download button is hidden for local pictures
                if (((dirtyFlags & 0x18L) != 0) && viewModelIsLocal) {
                        // 8 is View.GONE and the default 0 is View.VISIBLE, so the download button
                        // stays visible for non-local pictures and for a null view model.
                        downIvVisibility = 8;
                }
            }
            // 0x1a means uploadProgress, viewModel or everything; safeUnbox turns a null field or
            // null value into 0, so the bar then shows 0.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.uploadProgress
                        viewModelUploadProgress = viewModel.getUploadProgress();
                    }
                    updateRegistration(1, viewModelUploadProgress);

                    // read safeUnbox(viewModel.uploadProgress.get())
                    viewModelUploadProgressGet = ViewDataBinding.safeUnbox(viewModelUploadProgress != null ? viewModelUploadProgress.get() : null);
            }
            // These plain fields are not observable, so they refresh only when the view model is
            // set or everything is invalidated (mask 0x18).
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.accessoryAndName
                        viewModelAccessoryAndName = viewModel.accessoryAndName;
                        // read viewModel.date
                        viewModelDate = viewModel.date;
                        // read viewModel.detail
                        viewModelDetail = viewModel.detail;
                        // read viewModel.type
                        viewModelTypeInt = viewModel.type;
                    }
                boolean viewModelTypeEq1 = viewModelTypeInt == 1;
                if(viewModelTypeEq1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                // Only type 1 shows mboundView1; for example, type 2, or 0 from a null view model,
                // gives 8 (GONE).
                mboundView1Visibility = viewModelTypeEq1 ? 0 : 8;
            }
        }
        // Runs only when the isLocal branch above added 0x400 or 0x4000, that is, only for local
        // pictures.
        if ((dirtyFlags & 0x4400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isUpload
                    viewModelIsUpload = viewModel.getIsUpload();
                }
                updateRegistration(2, viewModelIsUpload);

                // read safeUnbox(viewModel.isUpload.get())
                viewModelIsUploadGet = ViewDataBinding.safeUnbox(viewModelIsUpload != null ? viewModelIsUpload.get() : null);
            // A null isUpload field or value counts as false, so a local picture whose flag is
            // missing gets isNotUploaded true and shows the upload and delete buttons.
            if ((dirtyFlags & 0x4000L) != 0) {
                    viewModelIsNotUploaded = !viewModelIsUploadGet;
            }
        }
        // Worked cases: a local picture with isUpload true gives progressVisibility 0 and
        // uploadVisibility 8; a local picture with isUpload false gives 8 and 0; a non-local
        // picture forces both flags false, giving 8 and 8.
        if ((dirtyFlags & 0x1cL) != 0) {

                // progress is shown only for local pictures being uploaded, the upload and delete buttons
                // only for local pictures not uploaded yet
                if (!viewModelIsLocal) {
                    viewModelIsUploadGet = false;
                }
                if (!viewModelIsLocal) {
                    viewModelIsNotUploaded = false;
                }
            if ((dirtyFlags & 0x1cL) != 0) {
                if(viewModelIsUploadGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if(viewModelIsNotUploaded) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                progressVisibility = viewModelIsUploadGet ? 0 : 8;
                uploadVisibility = viewModelIsNotUploaded ? 0 : 8;
        }
        // The cancel button and the progress container share one visibility, and the delete and
        // upload buttons share the other, so each pair always appears together.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.cancelUploadIv.setVisibility(progressVisibility);
            this.deleteIv.setVisibility(uploadVisibility);
            this.progressLl.setVisibility(progressVisibility);
            this.uploadIv.setVisibility(uploadVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.downIv.setVisibility(downIvVisibility);
            this.mboundView1.setVisibility(mboundView1Visibility);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelDate);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelDetail);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelAccessoryAndName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelUploadProgressStrGet);
        }
        // uploadProgress (0x2) and uploadProgressStr (0x1) are separate fields, so the bar and its
        // text each update on their own bit.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView11.setProgress(viewModelUploadProgressGet);
        }
    }
    // dirty flags: 0x1 uploadProgressStr, 0x2 uploadProgress, 0x4 isUpload, 0x8 viewModel, 0x10 everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
