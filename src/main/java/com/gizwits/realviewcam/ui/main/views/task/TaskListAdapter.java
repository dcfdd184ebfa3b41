/*
 * Feeds a RecyclerView with task rows. One adapter-wide flag, not the row, chooses between the
 * company layout (TaskView) and the personal layout (TaskPersonalView). Both kinds are wrapped in
 * a BaseViewHolder and get the same click listener. Only personal views also receive the lifecycle
 * owner, which they use for a countdown. Call setPersonal before setData, because only setData
 * refreshes the list.
 */
package com.gizwits.realviewcam.ui.main.views.task;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.base.recyclerview.BaseViewHolder;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<BaseViewHolder<TaskViewModel>> {


    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder treats any code other than
     * TYPE_COMPANY as personal.
     */
    static final int TYPE_COMPANY = 1;
    static final int TYPE_PERSONAL = 2;

    boolean isPersonal;
    List<TaskViewModel> taskViewModelList;
    TaskView.TaskListOnClickListener taskListOnClickListener;


    private LifecycleOwner ownerLifecycle;
    public TaskListAdapter(LifecycleOwner ownerLifecycle, TaskView.TaskListOnClickListener taskListOnClickListener) {
        this.taskListOnClickListener = taskListOnClickListener;

        this.ownerLifecycle = ownerLifecycle;
    }

    public void setPersonal(boolean isPersonal) {
        this.isPersonal = isPersonal;
    }

    public void setData(List<TaskViewModel> taskViewModelList) {
        this.taskViewModelList = taskViewModelList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<TaskViewModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_COMPANY) {
            return new BaseViewHolder<>(new TaskView(parent.getContext(),taskListOnClickListener));
        } else {
            return new BaseViewHolder<>(new TaskPersonalView(ownerLifecycle,parent.getContext(),taskListOnClickListener));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<TaskViewModel> holder, int position) {
        holder.bind(taskViewModelList.get(position));
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as empty, so the RecyclerView can be attached before data
        // arrives.
        if (taskViewModelList == null) {
            return 0;
        }
        return taskViewModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The flag applies to every position alike; the position argument is not used.
        if (isPersonal) {
            return TYPE_PERSONAL;
        }
        return TYPE_COMPANY;
    }
}
