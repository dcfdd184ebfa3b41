/*
 * Feeds PhotoViewModel tiles to PhotoView cells and owns the full-screen preview dialog built from
 * the same list. setData keeps the caller's list, builds a ShowImageDialog whose entries mirror
 * the tiles by index, and refreshes the view. The shared onItemAction lets each cell delete a tile
 * or open the preview at its position.
 */
package com.gizwits.realviewcam.ui.task.views.selectphoto;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.base.customview.showimage.ShowImageDialog;
import com.gizwits.realviewcam.base.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoAdapter extends RecyclerView.Adapter<BaseViewHolder<PhotoViewModel>> {

    List<PhotoViewModel> photoViewModelList;

    public void setData(List<PhotoViewModel> photoViewModelList) {
        // The list is kept by reference, so the delete callback below changes the caller's list
        // too.
        this.photoViewModelList = photoViewModelList;
        if (photoViewModelList != null) {
            // Every tile, including any add tile, becomes one preview entry, so preview index i
            // matches tile position i.
            ArrayList<ShowImageDialog.ShowBean> list = new ArrayList<>();
            for (int i = 0; i < this.photoViewModelList.size(); i++) {
                ShowImageDialog.ShowBean bean = new ShowImageDialog.ShowBean();
                bean.setUrl(this.photoViewModelList.get(i).imageUrl);
                bean.setType(this.photoViewModelList.get(i).type);
                list.add(bean);
            }
            showImageDialog = ShowImageDialog.newInstance(list);
        }
        notifyDataSetChanged();
    }

    ShowImageDialog showImageDialog;
    onItemAction onItemAction = new onItemAction() {
        @Override
        public void delete(int position) {
            // Removal shifts later tiles down, so the loop renumbers them to keep positions equal
            // to list indices. For example, deleting position 1 of three turns the old position 2
            // into 1.
            photoViewModelList.remove(position);
            for (int i = 0; i < photoViewModelList.size(); i++) {
                photoViewModelList.get(i).position = i;
            }
            // setData also rebuilds the preview's list, so it matches the remaining photos.
            setData(photoViewModelList);
        }

        @Override
        public void showImage(Context context, int position) {
            // Needs a FragmentActivity context and an earlier setData with a non-null list,
            // because the dialog is only created there.
            showImageDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "myDialog", position);
        }
    };

    @NonNull
    @Override
    public BaseViewHolder<PhotoViewModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell gets the same callback object, so all actions land on this adapter's list.
        return new BaseViewHolder<>(new PhotoView(parent.getContext(), onItemAction));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<PhotoViewModel> holder, int position) {
        holder.bind(photoViewModelList.get(position));
    }

    @Override
    public int getItemCount() {
        // Before any data arrives, or after setData(null), the strip is empty.
        if (photoViewModelList == null) {
            return 0;
        }
        return photoViewModelList.size();
    }

    public interface onItemAction {
        void delete(int position);

        void showImage(Context context, int position);
    }
}
