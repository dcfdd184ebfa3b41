/*
 * Flattens either a company TaskBean or a PersonTaskBean into display fields, a status label and
 * visibility flags for the task row views. makeByTaskBean sets the flags by comparing the creator
 * and executor ids with BaseRetrofit.uid and by the task and record status. makeByPersonTaskBean
 * sets personType instead, which TaskPersonalView uses for its countdown and navigation.
 * makeImageUrls separately fills the media list that TaskView shows as thumbnails. The class is
 * Serializable, so it can be put into an Intent extra.
 */
package com.gizwits.realviewcam.ui.main.views.task;

import com.gizwits.realviewcam.base.customview.showimage.ShowImageDialog;
import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.PersonTaskBean;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * des    :任务列表ViewModel
 */

public class TaskViewModel implements Serializable {

    /**
     * personType values; TaskPersonalView branches on them for row clicks and counts down only for
     * TYPE_PERSONAL_ORDER.
     */
    public static final int TYPE_PERSONAL_ORDER = 1;       // 个人任务：已预约/进行中
    public static final int TYPE_PERSONAL_LOCALRECORD = 2; // 个人任务：本地录制
    public static final int TYPE_PERSONAL_FINISH = 3;      // 个人任务：已结束

    /*业务层面的id和taskId*/
    public boolean isFinish;
    /**
     * For personal tasks id is the person-task record id and taskId the parent task id;
     * makeByTaskBean sets only id.
     */
    public int id;
    public int taskId;
    //个人任务只会有 1,2,3
    public int personType;

    public String title;
    public String startTime;
    public String finishTime;
    public String liveTime;
    public String buildPeople;
    public String executePeople;
    public String content;

    //个人服务特有：
    public String totalAudience;  //观看人数
    public String status;
    /**
     * Media entries of type 0 (image) or 1 (video); TaskView shows the first three, and personal
     * local-record rows open the first entry.
     */
    public ArrayList<ShowImageDialog.ShowBean> imageUrls;

    public int executeId;
    public boolean isDetail;
    public boolean isShowLocalRecord;

    public boolean isShowDetail;
    public boolean isShowSendTask;
    public boolean isShowEditTask;
    public boolean isShowFinishTask;
    public boolean isShowGotoLive;
    public boolean isShowStartLive;
    public boolean isOrder;
    public boolean isShowEditOrder;
    public boolean isShowOrderLive;
    public boolean isShowIntivation;
    public boolean showTransfer;  // 只有任务详情里才显示

    public String useFlow;
    public int createId;
    /**
     * Id of the task's RecordVO when present; editOrder sends it back in a RecordVODTO.
     */
    public int recordId;

    public PersonTaskBean personTaskBean;


    public void makeImageUrls(TaskBean taskBean) {
        // Always replaced with a new list, so a TaskBean without extends yields an empty list, not
        // null.
        imageUrls = new ArrayList<>();
        if (taskBean.getExtendVOS() != null && taskBean.getExtendVOS().size() > 0) {
            for (int i = 0; i < taskBean.getExtendVOS().size(); i++) {
                ShowImageDialog.ShowBean urlType = new ShowImageDialog.ShowBean();
                urlType.setId(taskBean.getExtendVOS().get(i).getId());
                String url = taskBean.getExtendVOS().get(i).getAccessory();
                // Suffix matching is case-sensitive: png, jpg and JPEG become images, mp4 becomes
                // a video, and anything else, such as a.PNG or b.mov, is dropped.
                if (url.endsWith("png") || url.endsWith("jpg") || url.endsWith("JPEG")) {
                    urlType.setUrl(url);
                    urlType.setType(0);
                    imageUrls.add(urlType);
                }
                if (url.endsWith("mp4")) {
                    urlType.setUrl(url);
                    urlType.setType(1);//视频为1
                    imageUrls.add(urlType);
                }
            }
        }
    }

    public void makeByPersonTaskBean(PersonTaskBean personTaskBean, boolean isDetail) {
        this.personTaskBean = personTaskBean; // 供EditPersonalOrderTaskActivity使用

        // Creator and executor are both set from the single nickname in the bean.
        this.buildPeople = personTaskBean.getNickname();
        this.executePeople = personTaskBean.getNickname();
        this.content = personTaskBean.getContent();
        this.title = personTaskBean.getTitle();

        this.finishTime = personTaskBean.getOrderEndTime();

        // Drops the seconds from the order start time, so a value ending in 09:30:00 shows as
        // 09:30.
        this.startTime = TimeUtils.INSTANCE.timeFormat(personTaskBean.getOrderStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");


        this.liveTime = DateUtils.getTimeSecond(personTaskBean.getLiveTime());
        this.totalAudience = personTaskBean.getTotalAudience() + "人";

        this.isDetail = isDetail;
        this.id = personTaskBean.getId(); //注意:"id"
        this.taskId = personTaskBean.getTaskId();
        // Defaults to the booked type; only FINISH overrides it, so this method never yields
        // TYPE_PERSONAL_LOCALRECORD.
        this.personType = TYPE_PERSONAL_ORDER;
        switch (personTaskBean.getStatus()) {
            case "FINISH":
                this.status = "已结束" ;
                this.personType = TYPE_PERSONAL_FINISH;
                // Finished tasks show the actual start and end on separate lines; the end comes
                // from DateUtils.addTime with liveTime times 1000, so a liveTime of 90 adds 90000.
                this.startTime = TimeUtils.INSTANCE.timeFormat(personTaskBean.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm") + "\n至\n" + TimeUtils.INSTANCE.timeFormat(DateUtils.addTime(personTaskBean.getStartTime(), personTaskBean.getLiveTime()*1000), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
                break;
            case "RUNNING":
                this.status = "进行中";
                break;
            default:
                this.status = "已预约";
        }
    }

    public void makeByTaskBean(TaskBean taskBean, boolean isDetail) {
        this.buildPeople = taskBean.getCreateUserNickname();
        this.executePeople = taskBean.getExecuteUserNickname();
        this.content = taskBean.getContent();
        this.title = taskBean.getTitle();
        this.finishTime = taskBean.getExpectedFinishTime();
        this.startTime = taskBean.getCreatedAt();

        this.executeId = taskBean.getExecuteUserId();
        this.createId = taskBean.getCreateUserId();
        if (taskBean.getRecordVO() != null) {
            recordId = taskBean.getRecordVO().getId();
        }

        this.isDetail = isDetail;
        this.id = taskBean.getId();
        // Resets most action flags before the status switch turns some of them on.
        isShowGotoLive = false;
        isShowDetail = false;
        isShowFinishTask = false;
        isShowSendTask = false;
        isShowStartLive = false;
        isShowEditOrder = false;
        isShowOrderLive = false;
        isOrder = isOrder(taskBean);
        switch (taskBean.getTaskStatus()) {
            // A finished task keeps all the flags reset above false.
            case "FINISH":
                status = "已完成";
                isShowSendTask = false;
                break;
            case "RUNNING":
                status = "进行中";
                // While live, the creator and users matching neither id get isShowGotoLive. The
                // executor instead gets detail, finish, start live, and either edit-order or
                // booking plus local record. The executor check runs last, so a user who both
                // created and executes the task ends with the executor's set.
                if (isLiving(taskBean)) {
                    if (taskBean.getCreateUserId() == BaseRetrofit.uid) {
                        isShowGotoLive = true;
                    }
                    if (taskBean.getCreateUserId() != BaseRetrofit.uid && taskBean.getExecuteUserId() != BaseRetrofit.uid) {
                        isShowGotoLive = true;
                    }
                    if (taskBean.getExecuteUserId() == BaseRetrofit.uid) {
                        isShowGotoLive = false;
                        isShowDetail = true;
                        isShowFinishTask = true;
                        isShowStartLive = true;
                        if (isOrder) {
                            isShowEditOrder = true;
                            isShowOrderLive = false;
                        } else {
                            isShowLocalRecord = true;
                            isShowEditOrder = false;
                            isShowOrderLive = true;
                        }
                    }


                } else {
                    // Not live: the creator may view and finish; the executor gets the same plus
                    // start live and the booking actions, and showTransfer only when isDetail is
                    // true.
                    if (taskBean.getCreateUserId() == BaseRetrofit.uid) {
                        isShowDetail = true;
                        isShowFinishTask = true;
                    }
                    if (taskBean.getExecuteUserId() == BaseRetrofit.uid) {
                        isShowDetail = true;
                        isShowFinishTask = true;
                        isShowStartLive = true;
                        if (isOrder) {
                            isShowEditOrder = true;
                            isShowOrderLive = false;
                        } else {
                            isShowLocalRecord = true;
                            isShowEditOrder = false;
                            isShowOrderLive = true;
                        }
                        showTransfer = isDetail;
                    }

                }
                break;
            default:
                // Pending: the creator may view and edit the task; the executor may view, start
                // live, and either book or edit a booking.
                status = "待处理";
                if (taskBean.getCreateUserId() == BaseRetrofit.uid) {
                    isShowDetail = true;
                    isShowEditTask = true;
                }
                if (taskBean.getExecuteUserId() == BaseRetrofit.uid) {
                    isShowDetail = true;
                    isShowStartLive = true;

                    if (isOrder) {
                        isShowEditOrder = true;
                        isShowOrderLive = false;
                    } else {
                        isShowLocalRecord = true;
                        isShowEditOrder = false;
                        isShowOrderLive = true;
                    }
                    showTransfer = isDetail;
                }
        }


    }

    private boolean isOrder(TaskBean taskBean) {
        // Both checks read the same record status, so a task is never both booked and living;
        // without a record both are false.
        return taskBean.getRecordVO() != null && taskBean.getRecordVO().getStatus().equals("ORDER");
    }

    private boolean isLiving(TaskBean taskBean) {
        return taskBean.getRecordVO() != null && taskBean.getRecordVO().getStatus().equals("LIVING");
    }


}
