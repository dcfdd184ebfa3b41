/*
 * Turns a list of task log entries into rows whose view class depends on each entry's numeric
 * type. getItemViewType hands the raw type to onCreateViewHolder, which picks the matching custom
 * view. The shared BaseViewHolder then binds the entry to that view.
 */
package com.gizwits.realviewcam.ui.task.detail.fragment;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.base.recyclerview.BaseViewHolder;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogLiveView;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogLocalRecordView;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogOrderView;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogRedeployView;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogUpdateView;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogView;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel;

import java.util.List;

public class TaskLogAdapter extends RecyclerView.Adapter<BaseViewHolder<TaskLogViewModel>> {
    List<TaskLogViewModel> items;
    /**
     * Compared against each entry's type field; TYPE_ORDER has no branch of its own and is reached
     * through the fallback.
     */
    public static final int TYPE_CREATE = 1;
    public static final int TYPE_UPDATE = 4;
    public static final int TYPE_LIVE_RECORD = 2;
    public static final int TYPE_ORDER = 3;
    public static final int TYPE_LOCAL_RECORD = 5;
    public static final int TYPE_REDEPLOY = 6;

    public TaskLogAdapter() {
    }

    /**
     * Replaces the list reference and refreshes every row; the list is not copied, so later
     * changes to it show only after another notify.
     */
    public void setData(List<TaskLogViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<TaskLogViewModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i("GetDetailLogModel","返回转让执行人界面" + viewType);
        // Type 6 gives a TaskLogRedeployView; any type without a branch, such as 3 or 7, gets a
        // TaskLogOrderView.
        if (viewType==TYPE_CREATE)
            return new BaseViewHolder<TaskLogViewModel>(new TaskLogView(parent.getContext()));
        else if (viewType==TYPE_UPDATE)
            return new BaseViewHolder<TaskLogViewModel>(new TaskLogUpdateView(parent.getContext()));
        else if (viewType==TYPE_LIVE_RECORD)
            return new BaseViewHolder<TaskLogViewModel>(new TaskLogLiveView(parent.getContext()));
        else if(viewType==TYPE_LOCAL_RECORD)
            return new BaseViewHolder<TaskLogViewModel>(new TaskLogLocalRecordView(parent.getContext()));
        else if(viewType==TYPE_REDEPLOY)
        {
            Log.i("GetDetailLogModel","返回转让执行人界面");
            return new BaseViewHolder<TaskLogViewModel>(new TaskLogRedeployView(parent.getContext()));
        }
        else
            return new BaseViewHolder<TaskLogViewModel>(new TaskLogOrderView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<TaskLogViewModel> holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound or typed before setData.
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type is returned unchanged and chooses the view in onCreateViewHolder.
        return items.get(position).type;
    }



}
