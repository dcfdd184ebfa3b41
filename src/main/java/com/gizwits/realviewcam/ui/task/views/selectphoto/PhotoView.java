/*
 * Renders one tile of the horizontal photo strip and wires its taps. An add tile opens the
 * photo-picker popup unless three tiles already come before it. A photo tile loads its image and
 * opens the shared preview. Every tile's delete icon calls back into the adapter. The adapter
 * supplies the onItemAction callbacks, so removal and preview state live there, not in the view.
 */
package com.gizwits.realviewcam.ui.task.views.selectphoto;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.databinding.ViewPhotoBinding;
import com.gizwits.realviewcam.ui.user.views.SelectPhotoPopupWindow;

public class PhotoView extends BaseCustomView<ViewPhotoBinding, PhotoViewModel> {


    public PhotoView(Context context, SelectPhotoAdapter.onItemAction onItemAction) {
        super(context);
        this.onItemAction = onItemAction;

    }

    @Override
    public void init() {
        super.init();
        // The popup is built once per view and reused by every tap on the add tile.
        photoPopupWindow = new SelectPhotoPopupWindow(getContext(), false, true);
    }


    SelectPhotoAdapter.onItemAction onItemAction;

    SelectPhotoPopupWindow photoPopupWindow;

    @Override
    public void setDataToView(PhotoViewModel viewModel) {
        binding.setViewModel(viewModel);

        if (viewModel.isAdd) {
            // The add tile's index is stored as the root view's tag, and the click handler reads
            // it at tap time. With photos at positions 0, 1 and 2, the add tile sits at 3, so the
            // tap shows the limit toast instead of opening the popup.
            binding.getRoot().setTag(viewModel.position);
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (position >= 3) {
                        ToastUtils.showShortMsg("附件数量上限为3");
                    } else {
                        photoPopupWindow.openPopWindow();
                    }
                }
            });
        } else {
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemAction != null) {
                        onItemAction.showImage(getContext(),viewModel.position);
                    }
                }
            });

            Glide.with(getContext()).load(viewModel.imageUrl).into(binding.photoIv);
        }
        // These listeners read viewModel.position when tapped, not when bound, so they see the
        // renumbering done after a delete.
        binding.deleteIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemAction != null) {
                    onItemAction.delete(viewModel.position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_photo;
    }
}
