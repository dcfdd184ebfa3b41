/*
 * Feeds a list of InvitationViewModel items to a RecyclerView, wrapping each row in a new
 * InvitationView and binding by position. setData replaces the list by reference and redraws
 * everything; before it is called, or when it is given null, the count is zero.
 */
package com.gizwits.realviewcam.ui.main.views.invitation;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.base.recyclerview.BaseViewHolder;

import java.util.List;

public class InvitationAdapter extends RecyclerView.Adapter<BaseViewHolder<InvitationViewModel>> {

    private List<InvitationViewModel> mItems;

    public void setData( List<InvitationViewModel> lists) {
        this.mItems = lists;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<InvitationViewModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new InvitationView(parent.getContext()));
    }


    @Override
    public void onBindViewHolder(BaseViewHolder<InvitationViewModel> holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        if (mItems != null) {
            return mItems.size();
        }
        return 0;
    }
}
