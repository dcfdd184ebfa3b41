/*
 * Lists CompanyViewModel rows in a RecyclerView, each drawn by a CompanyView that reports taps to
 * the listener given in setData.
 */
package com.gizwits.realviewcam.ui.main.views.menu;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.base.recyclerview.BaseViewHolder;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<BaseViewHolder<CompanyViewModel>> {

    List<CompanyViewModel> mItems;

    MenuView.OnSelectCompanyListener onSelectCompanyListener;

    public void setData(List<CompanyViewModel> lists, MenuView.OnSelectCompanyListener onSelectCompanyListener) {
        this.mItems = lists;
        this.onSelectCompanyListener = onSelectCompanyListener;
        notifyDataSetChanged();
    }

    /**
     * Clears the selected flag on every item and redraws; MenuView calls it when the personal row
     * is picked.
     */
    public void cleanSelect() {
        for (CompanyViewModel model : mItems) {
            model.isSelect = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<CompanyViewModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view keeps the listener that is current when it is created, so a later setData with
        // another listener reaches only views created after it.
        return new BaseViewHolder(new CompanyView(parent.getContext(), onSelectCompanyListener));
    }



    @Override
    public void onBindViewHolder(BaseViewHolder<CompanyViewModel> holder, int position) {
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
