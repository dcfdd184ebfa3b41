/*
 * Lists tasks, one row each, with title, brief content, a start/end date block and a status label
 * mapped from the task's status string. Dates are formatted with Utils.changeTime, and the
 * caller's list is read on every row request.
 */
package com.gizwits.realviewcam.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.Utils;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;

import java.util.List;

public class TaskAdapter extends BaseAdapter {
    List<TaskBean> taskBeanList;
    private LayoutInflater mInflater;

    public TaskAdapter(Context context,List<TaskBean> taskBeanList){
        this.taskBeanList = taskBeanList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return taskBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = mInflater.inflate(R.layout.item_task,null);

        TextView taskTitleTv = itemView.findViewById(R.id.task_title_tv);
        TextView taskContextTv = itemView.findViewById(R.id.task_context_tv);
        TextView taskDateTime = itemView.findViewById(R.id.task_date_tv);
        TextView taskStatus = itemView.findViewById(R.id.task_status_tv);

        TaskBean taskBean = taskBeanList.get(position);

        taskTitleTv.setText(taskBean.getTitle());
        taskContextTv.setText(taskBean.getContentBrief());

        // Dates are written only when both are non-empty; otherwise the date view keeps whatever
        // text the freshly inflated item layout gives it.
        if(!TextUtils.isEmpty(taskBean.getPlanStartTime()) && !TextUtils.isEmpty(taskBean.getExpectedFinishTime())){
            taskDateTime.setText("开始时间:" + Utils.changeTime(taskBean.getPlanStartTime()) + "\n结束时间:" + Utils.changeTime(taskBean.getExpectedFinishTime()));
        }
        // Exact, case-sensitive match: "FINISH" shows the completed label, "INITIALIZED" the
        // not-completed label, and any other value falls to the in-progress label.
        if(taskBean.getTaskStatus().equals("FINISH")){
            taskStatus.setText("已完成");
        }else if(taskBean.getTaskStatus().equals("INITIALIZED")){
            taskStatus.setText("未完成");
        }else{
            taskStatus.setText("进行中");
        }

        return itemView;
    }
}
