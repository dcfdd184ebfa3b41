/*
 * Backs a RecyclerView of log pictures and videos, where each row is a TaskLogPictureView bound to
 * one TaskLogPictureViewModel. Tapping a row opens a ShowImageDialog at that row's position.
 * setData stores the given list and builds the dialog from each item's type and url in the same
 * order, so row positions match dialog positions.
 */
package com.gizwits.realviewcam.ui.task.detail.views.picture;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.base.customview.showimage.ShowImageDialog;
import com.gizwits.realviewcam.base.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskLogPictureAdapter extends RecyclerView.Adapter<BaseViewHolder<TaskLogPictureViewModel>> {

    List<TaskLogPictureViewModel> items;

    ShowImageDialog showImageDialog;

    public void setData(List<TaskLogPictureViewModel> items) {

        this.items = items;

        // With a null list the item count is 0, and any dialog built by an earlier call is kept.
        if(items!=null) {
            ArrayList<ShowImageDialog.ShowBean> showBeans = new ArrayList<>();
            for(int i=0;i<items.size();i++){
                ShowImageDialog.ShowBean showBean = new ShowImageDialog.ShowBean();
                showBean.setType(items.get(i).type);
                showBean.setUrl(items.get(i).url);
                showBeans.add(showBean);
            }
            showImageDialog = ShowImageDialog.newInstance(showBeans);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<TaskLogPictureViewModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(new TaskLogPictureView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<TaskLogPictureViewModel> holder, int position) {
        holder.bind(items.get(position));

        // The position is stored as a tag and read back in the click handler. The listener is
        // replaced on every bind, so recycled rows open the right position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int)v.getTag();
                if(showImageDialog!=null){
                    // The cast needs the row's context to be a FragmentActivity.
                    showImageDialog.show(((FragmentActivity)holder.itemView.getContext()).getSupportFragmentManager(),"myDialog",pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return items == null ? 0 : items.size();
    }
}
