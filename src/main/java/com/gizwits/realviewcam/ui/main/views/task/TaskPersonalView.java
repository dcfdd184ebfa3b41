/*
 * Renders one personal task row and wires its buttons. Share opens an invitation popup, start-live
 * forwards to the list listener, and edit-order opens the edit screen for a result. A row click
 * opens a detail screen chosen by personType. The adapter builds it with a lifecycle owner and a
 * listener; the XML constructors leave both null, which turns the start-live click and the
 * countdown into no-ops. Each setDataToView call replaces all listeners and the popup, so handlers
 * read the data of the latest bind.
 */
package com.gizwits.realviewcam.ui.main.views.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.Constant;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.databinding.ViewPersonalTaskBinding;
import com.gizwits.realviewcam.ui.live.views.InvitationPopupWindow;
import com.gizwits.realviewcam.ui.task.detail.LocalRecordTaskDetailActivity;
import com.gizwits.realviewcam.ui.task.detail.PersonalOrderDetailActivity;
import com.gizwits.realviewcam.ui.task.detail.PersonalTaskDetailActivity;
import com.gizwits.realviewcam.ui.task.order.EditPersonalOrderTaskActivity;

/**
 * 个人任务Item
 */
public class TaskPersonalView extends BaseCustomView<ViewPersonalTaskBinding, TaskViewModel> {


    /**
     * Mirrors the value passed to setClickable; the row click handler checks it before navigating.
     */
    private boolean isClickable = true;
    InvitationPopupWindow invitationPopupWindow;


    private LifecycleOwner ownerLifecycle;
    TaskView.TaskListOnClickListener taskListOnClickListener;

    public TaskPersonalView(LifecycleOwner ownerLifecycle, Context context, TaskView.TaskListOnClickListener taskListOnClickListener) {
        super(context);
        this.taskListOnClickListener = taskListOnClickListener;
        this.ownerLifecycle = ownerLifecycle;
    }

    public TaskPersonalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskPersonalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TaskPersonalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setDataToView(TaskViewModel data) {
        // Built from the bound task's ids, title, executor and start time, so the popup matches
        // the row it was opened from.
        invitationPopupWindow = new InvitationPopupWindow(getContext(),data.taskId,data.title,data.executePeople,data.startTime);

        binding.shareTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                invitationPopupWindow.openPopWindow();
            }
        });

        binding.startliveTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskListOnClickListener == null) {
                    return;
                }
                // Passes data.id as the order id and data.taskId separately; for personal rows
                // makeByPersonTaskBean fills these from getId and getTaskId.
                taskListOnClickListener.startPersonLive(data.title, data.id, data.taskId);  // 推流使用data.id
            }
        });

        binding.editOrderTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the context to be an Activity; the edit screen receives the original
                // PersonTaskBean, and its result returns to that Activity under
                // Constant.REQUEST_UPDATE.
                Intent intent = new Intent(getContext(), EditPersonalOrderTaskActivity.class);
                intent.putExtra("personTaskBean", data.personTaskBean);
                ((Activity) getContext()).startActivityForResult(intent,Constant.REQUEST_UPDATE);
            }
        });
        Log.i("tag", data.status);
        // Only booked or running tasks count down, using the single formatted start time; finished
        // tasks hold a multi-line range in startTime instead, and without a lifecycle owner no
        // countdown starts.
        if (data.personType == TaskViewModel.TYPE_PERSONAL_ORDER) {
            if (ownerLifecycle != null) {
                startCountdown(ownerLifecycle,data.startTime);
            }
        }

        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClickable) {
                    Log.i(tag, "无法被点击");
                    return;
                }
                Log.i(tag, data.personType + "收到点击事件2");
                Intent intent = new Intent();

                // A local-record row needs at least one media entry; its first URL is passed as
                // the playback path, otherwise the click only logs an error.
                if (data.personType == TaskViewModel.TYPE_PERSONAL_LOCALRECORD) {
                    if (data.imageUrls == null || data.imageUrls.isEmpty()) {
                        Log.e(tag, "未获取到视频地址");
                        return;
                    }
                    intent.setClass(getContext(), LocalRecordTaskDetailActivity.class);
                    intent.putExtra("path", data.imageUrls.get(0).getUrl());
                    getContext().startActivity(intent);
                } else if (data.personType == TaskViewModel.TYPE_PERSONAL_FINISH) {
                    intent.setClass(getContext(), PersonalTaskDetailActivity.class);
                    intent.putExtra("taskId", data.id);
                    getContext().startActivity(intent);
                } else if (data.personType == TaskViewModel.TYPE_PERSONAL_ORDER) {
                    intent.setClass(getContext(), PersonalOrderDetailActivity.class);
                    intent.putExtra("taskId", data.id);
                    getContext().startActivity(intent);
                }
            }
        });


        binding.setViewModel(data);

    }

    /**
     * Stores the owner for this view, then hands the owner and the time string to the countdown
     * view in the layout.
     */
    public void startCountdown(LifecycleOwner ownerLifecycle,String task) {
        this.ownerLifecycle = ownerLifecycle;
        binding.countdownTv.startCountdown(this.ownerLifecycle,task);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_personal_task;
    }

    public void setTaskListOnClickListener(TaskView.TaskListOnClickListener taskListOnClickListener) {
        this.taskListOnClickListener = taskListOnClickListener;
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        isClickable = clickable;
    }
}
