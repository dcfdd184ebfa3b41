/*
 * Renders one company task row: up to three media thumbnails that open a full viewer, plus action
 * buttons whose clicks go to a TaskListOnClickListener supplied by the adapter. Because rows are
 * recycled, setDataToView first clears the three thumbnail slots and then rebinds every listener
 * to the new data. Most actions are skipped when the listener is null, as it is for a view built
 * from XML; finishing a task instead opens FinishTaskActivity directly. The model itself is handed
 * to the layout binding last.
 */
package com.gizwits.realviewcam.ui.main.views.task;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.base.customview.showimage.ShowImageDialog;
import com.gizwits.realviewcam.databinding.ViewTaskBinding;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.ui.task.FinishTaskActivity;

/**
 * des    : 任务列表的Item，布局 view_task
 */
public class TaskView extends BaseCustomView<ViewTaskBinding, TaskViewModel> {

    TaskListOnClickListener taskListOnClickListener;

    /**
     * Rebuilt on every bind from the full media list; thumbnail clicks read this field at click
     * time.
     */
    ShowImageDialog showImageDialog;

    public TaskView(Context context, TaskListOnClickListener taskListOnClickListener) {
        super(context);
        this.taskListOnClickListener = taskListOnClickListener;
    }

    public TaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TaskView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setDataToView(TaskViewModel data) {
        // 清除旧数据
        for (int i = 0; i < 3; i++) {
            // Each of the three slots is a RelativeLayout holding the image at child 0 and the
            // play overlay at child 1; the layout must provide at least three such children for
            // these casts and lookups. Clearing image, overlay and listener keeps a recycled row
            // from showing the previous task's media.
            RelativeLayout rlt = (RelativeLayout) binding.imageLlt.getChildAt(i);
            ImageView img = (ImageView) rlt.getChildAt(0);
            View playLlt = rlt.getChildAt(1);
            playLlt.setVisibility(View.GONE);
            img.setImageDrawable(null);
            rlt.setOnClickListener(null);
        }
        binding.imageLlt.setVisibility(View.VISIBLE);
        if (data.imageUrls != null && data.imageUrls.size() > 0) {
            int len;
            // Caps the thumbnails at three; for example five entries fill slots 0 to 2, while the
            // viewer dialog still receives all five.
            if (data.imageUrls.size() > 3) {
                len = 3;
            } else {
                len = data.imageUrls.size();
            }
            for (int i = 0; i < len; i++) {
                RelativeLayout rlt = (RelativeLayout) binding.imageLlt.getChildAt(i);
                ImageView img = (ImageView) rlt.getChildAt(0);
                Glide.with(getContext()).load(data.imageUrls.get(i).getUrl()).into(img);
                // Type 1 marks a video, as set by makeImageUrls, and shows the play overlay.
                if (data.imageUrls.get(i).getType()==1){
                    View playLlt = rlt.getChildAt(1);
                    playLlt.setVisibility(View.VISIBLE);
                }
                // The slot index becomes the starting position in the viewer, so tapping the
                // second thumbnail opens the dialog at index 1.
                rlt.setTag(i);
                rlt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position=(int)rlt.getTag();
                        // Requires the context to be a FragmentActivity to reach its fragment
                        // manager.
                        showImageDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "myDialog", position);
                    }
                });
            }
        } else {
            // With no media the whole strip is hidden; it was made visible above, so a recycled
            // row that gains media shows it again.
            binding.imageLlt.setVisibility(View.GONE);
        }

        // Created after the loop, but the thumbnail handlers only run on a later click, so they
        // use this instance.
        showImageDialog = ShowImageDialog.newInstance(data.imageUrls);

        // Company tasks start live with data.id only, unlike personal rows, which also pass
        // taskId.
        binding.startliveTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskListOnClickListener == null) {
                    return;
                }
                taskListOnClickListener.startLive(data.title, data.id);  // 这里使用data.id
            }
        });

        binding.orderliveTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskListOnClickListener == null) {
                    return;
                }
                // Builds a minimal TaskBean with only content, title, id and executor id, which is
                // all the listener receives for booking.
                TaskBean taskBean = new TaskBean();
                taskBean.setContent(data.content);
                taskBean.setTitle(data.title);
                taskBean.setId(data.id);
                taskBean.setExecuteUserId(data.executeId);

                taskListOnClickListener.orderLive(taskBean);
            }
        });

        binding.localRecordTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskListOnClickListener == null) {
                    return;
                }
                taskListOnClickListener.localRecord(data.title, data.id);
            }
        });

        binding.editTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskListOnClickListener == null) {
                    return;
                }
                taskListOnClickListener.editTask(data);
            }
        });

        binding.editOrderTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskListOnClickListener == null) {
                    return;
                }
                TaskBean taskBean = new TaskBean();
                taskBean.setContent(data.content);
                taskBean.setTitle(data.title);
                taskBean.setId(data.id);
                // Unlike orderLive, editing a booking also carries the recordId from
                // makeByTaskBean, wrapped in a RecordVODTO.
                TaskBean.RecordVODTO recordVODTO = new TaskBean.RecordVODTO();
                recordVODTO.setId(data.recordId);
                taskBean.setRecordVO(recordVODTO);

                taskBean.setExecuteUserId(data.executeId);

                taskListOnClickListener.editOrder(taskBean);
            }
        });

        binding.joinLiveTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskListOnClickListener == null) {
                    return;
                }
                taskListOnClickListener.joinLive(data.id);
            }
        });

        binding.finishTaskTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(tag, "完成任务：" + data.taskId);
                // Works without the listener and skips an id of 0; the log shows taskId, but the
                // screen receives id.
                if (data.id != 0) {
                    Intent intent = new Intent(getContext(), FinishTaskActivity.class);
                    intent.putExtra("taskId", data.id);
                    getContext().startActivity(intent);
                }
            }
        });

        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskListOnClickListener == null) {
                    return;
                }
                // Row taps report only the task id to the host.
                taskListOnClickListener.selectTask(data.id);
            }
        });

        binding.setViewModel(data);

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_task;
    }

    /**
     * Host callbacks shared by both row views: TaskView calls every method except startPersonLive,
     * and TaskPersonalView calls only startPersonLive.
     */
    public interface TaskListOnClickListener {
        /**
         * 根据任务去开始直播
         *
         * @param taskName
         * @param taskID
         */
        void startLive(String taskName, int taskID);

        /**
         * 加入直播
         */
        void joinLive(int taskID);

        /**
         * 预约直播
         */
        void orderLive(TaskBean taskBean);

        /**
         * 编辑预约
         */
        void editOrder(TaskBean taskBean);

        /**
         * 创建录播
         *
         * @param taskName
         * @param taskID
         */
        void localRecord(String taskName, int taskID);

        /**
         * 编辑任务
         *
         * @param taskViewModel
         */
        void editTask(TaskViewModel taskViewModel);

        /**
         * 个人直播—任务列表：开始直播
         *
         * @param taskName
         * @param taskOrderId
         * @param taskId
         */
        void startPersonLive(String taskName, int taskOrderId, int taskId);

        /**
         * 选择了某个task
         * @param id
         */
        void selectTask(int id);
    }
}
