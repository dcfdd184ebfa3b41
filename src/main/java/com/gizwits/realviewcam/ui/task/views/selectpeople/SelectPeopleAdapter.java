/*
 * Feeds a list of SelectPeopleViewModel items to a RecyclerView and picks one row type for the
 * whole list from the flag given at construction; viewType is ignored. Each row is filled by
 * passing its item to BaseViewHolder.bind.
 */
package com.gizwits.realviewcam.ui.task.views.selectpeople;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.base.recyclerview.BaseViewHolder;

import java.util.List;

public class SelectPeopleAdapter extends RecyclerView.Adapter<BaseViewHolder<SelectPeopleViewModel>> {

    List<SelectPeopleViewModel> mItems;
    boolean isMultiple;
    public interface MultipleSelectListener{
        public void select();
    }

    /**
     * Handed to every SelectPeopleView created while isMultiple is false, so it must be set before
     * rows are created; setting it later does not reach rows that already exist.
     */
    MultipleSelectListener multipleSelectListener;

    public void setMultipleSelectListener(MultipleSelectListener multipleSelectListener) {
        this.multipleSelectListener = multipleSelectListener;
    }

    public SelectPeopleAdapter(boolean isMultiple) {
        this.isMultiple =isMultiple;
    }

    public void  setData(List<SelectPeopleViewModel> mItems) {
        this.mItems = mItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<SelectPeopleViewModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isMultiple) return new BaseViewHolder<>(new MultiplePeopleView(parent.getContext()));
        else return new BaseViewHolder<>(new SelectPeopleView(parent.getContext(),multipleSelectListener));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<SelectPeopleViewModel> holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list means no data has been set yet, and it counts as empty.
        if (mItems == null) return 0;
        return mItems.size();
    }
}
