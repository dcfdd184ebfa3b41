/*
 * Fetches one task's detail by id and turns it into a TaskDetailViewModel with a status label, a
 * tip line, start dates and, for unfinished shared tasks, a time-left text. setPersonal must be
 * called before load to pick the endpoint: personal tasks go through getPersonTaskDetail and
 * PersonTaskBean, all others through getTaskDetail and TaskBean. Each response builds a fresh view
 * model plus a TaskViewModel, and the result reaches listeners through notifyResultToListener. The
 * personal bean is also kept for getPersonTaskBean, which returns null until a personal load has
 * delivered a response.
 */
package com.gizwits.realviewcam.ui.task.model;

import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.PersonTaskBean;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;
import com.gizwits.realviewcam.ui.task.detail.TaskDetailViewModel;
import com.gizwits.realviewcam.utils.TimeUtils;

public class GetTaskDetailModel extends BaseMvvmModel<TaskDetailViewModel> {

    /**
     * Sent as a decimal string to either endpoint, built by concatenating it with an empty string.
     */
    int taskId;
    /**
     * False by default, so load uses the shared-task endpoint unless setPersonal(true) was called
     * first.
     */
    boolean isPersonal;

    /**
     * Set only in the personal branch when its response arrives; a shared-task load leaves it
     * untouched.
     */
    PersonTaskBean personTaskBean;

    public PersonTaskBean getPersonTaskBean() {
        return personTaskBean;
    }

    public GetTaskDetailModel(int taskId) {
        super(false,false);
        this.taskId = taskId;
    }

    public void setPersonal(boolean personal) {
        isPersonal = personal;
    }

    @Override
    public void load() {
        super.load();
        if (isPersonal){
            taskRepository.getPersonTaskDetail(""+taskId)
                    .map(new HttpMapper<>().mapper(PersonTaskBean.class))
                    .compose(rxud())
                    .subscribe(new BaseObserver<PersonTaskBean>() {
                        @Override
                        public void next(PersonTaskBean bean) {
                            // Stored before the view model is built, so getPersonTaskBean returns
                            // the same bean this result came from.
                            personTaskBean = bean;

                            // The constructor values act as defaults; the switch below overwrites
                            // the status in every personal branch.
                            TaskDetailViewModel taskDetailViewModel = new TaskDetailViewModel(new ObservableField<>("进行中"), new ObservableField<>("正在录制"));
                            TaskViewModel taskViewModel = new TaskViewModel();
                            taskViewModel.makeByPersonTaskBean(personTaskBean,true);
                            taskDetailViewModel.statusEnum= personTaskBean.getStatus();
                            // Cleared first so that FINISH, which sets no tip of its own, shows an
                            // empty tip.
                            taskDetailViewModel.getStatusTip().set("");
                            Log.i("tag", "状态："+taskDetailViewModel.statusEnum);
                            // FINISH and ORDER get their own labels; any other personal status is
                            // shown as in progress with the booked end time as its tip.
                            switch (taskDetailViewModel.statusEnum){
                                case "FINISH":
                                    taskDetailViewModel.getStatus().set("已结束");
                                    break;
                                case "ORDER":
                                    taskDetailViewModel.getStatus().set("已预约");
                                    taskDetailViewModel.getStatusTip().set("预计完成时间:"+personTaskBean.getOrderEndTime());
                                    // Only a booked personal task gets a start date; other
                                    // statuses leave orderStartDate unset.
                                    taskDetailViewModel.orderStartDate = personTaskBean.getOrderStartTime();
                                    break;
                                default:
                                    taskDetailViewModel.getStatus().set("进行中");
                                    taskDetailViewModel.getStatusTip().set("预计完成时间:"+personTaskBean.getOrderEndTime());
                                    break;
                            }
                            taskDetailViewModel.setTaskViewModel(taskViewModel);
                            notifyResultToListener(taskDetailViewModel);
                        }
                    });
        }else {
            taskRepository.getTaskDetail(""+taskId)
                    .map(new HttpMapper<>().mapper(TaskBean.class))
                    .compose(rxud())
                    .subscribe(new BaseObserver<TaskBean>() {
                        @Override
                        public void next(TaskBean taskBean) {
                            TaskDetailViewModel taskDetailViewModel = new TaskDetailViewModel(new ObservableField<>("进行中"), new ObservableField<>("正在录制"));
                            TaskViewModel taskViewModel = new TaskViewModel();
                            taskViewModel.makeByTaskBean(taskBean,true);
                            taskDetailViewModel.statusEnum=taskBean.getTaskStatus();
                            taskDetailViewModel.getStatusTip().set("");
                            // The plan start is the default; the ORDER and RUNNING branches may
                            // replace it with the record's booked start.
                            taskDetailViewModel.orderStartDate = taskBean.getPlanStartTime();
                            taskDetailViewModel.executeHeadImg = taskBean.getExecuteUserHeadImg();
                            taskDetailViewModel.executeID = taskBean.getExecuteUserId();
                            taskDetailViewModel.companyId = taskBean.getCompanyId();

                            switch (taskDetailViewModel.statusEnum){
                                case "FINISH":
                                    taskDetailViewModel.getStatus().set("已完成");
                                    break;
                                case "ORDER":
                                    String orderStartTime = taskBean.getRecordVO() != null ? taskBean.getRecordVO().getOrderStartTime() : null;
                                    // A missing record, or a null or empty booked start, keeps the
                                    // plan start time.
                                    if (!TextUtils.isEmpty(orderStartTime)) {
                                        taskDetailViewModel.orderStartDate = orderStartTime;
                                    }
                                    taskDetailViewModel.getStatus().set("待处理");
                                    taskDetailViewModel.getStatusTip().set("预计完成时间:"+taskBean.getExpectedFinishTime());
                                    break;
                                // RUNNING splits on the record: a booked record shows the booked
                                // label, its end time and its start; any other record sets the
                                // live start and a live tip; no record shows the in-progress label
                                // with the expected finish time.
                                case "RUNNING":
                                    if (taskBean.getRecordVO() != null){
                                        if(taskBean.getRecordVO().getStatus().equals("ORDER")){
                                            taskDetailViewModel.getStatus().set("已预约");
                                            taskDetailViewModel.getStatusTip().set("预计完成时间:"+taskBean.getRecordVO().getOrderEndTime());
                                            taskDetailViewModel.orderStartDate = taskBean.getRecordVO().getOrderStartTime();
                                        }else {
                                            // The status is not set on this path, so it keeps the
                                            // value passed to the constructor above.
                                            taskDetailViewModel.liveStartDate = taskBean.getRecordVO().getStartTime();
                                            taskDetailViewModel.getStatusTip().set("正在直播");
                                        }
                                    }else {
                                        taskDetailViewModel.getStatus().set("进行中");
                                        taskDetailViewModel.getStatusTip().set("预计完成时间:"+taskBean.getExpectedFinishTime());
                                    }
                                    break;
                                // Any unknown status gets the same label and tip as ORDER, but
                                // keeps the plan start time.
                                default:
                                    taskDetailViewModel.getStatus().set("待处理");
                                    taskDetailViewModel.getStatusTip().set("预计完成时间:"+taskBean.getExpectedFinishTime());
                                    break;
                            }
                            // Finished tasks get no time-out text, and showTimeOut is left unset
                            // for them.
                            if (!taskDetailViewModel.statusEnum.equals("FINISH")){
                                if (taskBean.getExpectedFinishTime()==null||taskBean.getExpectedFinishTime().isEmpty()) {
                                    taskDetailViewModel.taskTimeOut = "无期望完成时间";
                                } else {
                                    // remaining seconds until the expected finish time
                                    long dValue = (TimeUtils.INSTANCE.date2TimeStamp(taskBean.getExpectedFinishTime(), "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis()) / 1000;
                                    // Example: an expected finish 1,500 ms ahead gives 1 second
                                    // and shows time remaining; 500 ms ahead gives 0 and any past
                                    // time gives a negative value, both counted as timed out
                                    // because long division truncates toward zero.
                                    if (dValue <= 0) {
                                        taskDetailViewModel.taskTimeOut = "已超时";
                                    } else {
                                        taskDetailViewModel.taskTimeOut = "剩余" + TimeUtils.INSTANCE.convertSecToTimeString(dValue) + "超时";
                                    }
                                }
                                // Set for every unfinished task, including the case with no
                                // expected finish time.
                                taskDetailViewModel.showTimeOut = true;
                            }
                            // Image URLs are filled only for shared tasks; the personal branch
                            // never calls this.
                            taskViewModel.makeImageUrls(taskBean);
                            taskDetailViewModel.setTaskViewModel(taskViewModel);

                            notifyResultToListener(taskDetailViewModel);

                        }
                    });
        }
    }
}
