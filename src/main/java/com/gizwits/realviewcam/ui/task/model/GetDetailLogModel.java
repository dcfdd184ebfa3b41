/*
 * Builds the timeline of log entries for one task by merging records found in the task's local
 * storage folder with log records fetched from the server. load runs one chain: on an IO thread it
 * optionally scans local folders through getLocalRecord, then on the main thread it stores that
 * list in the shared field and passes it to notifyResultToListener. Unless only local data was
 * requested, it then fetches the remote log and turns each record into a view model by its log
 * type. It appends the stored local entries, sorts everything by date and delivers the merged list
 * a second time.
 */
package com.gizwits.realviewcam.ui.task.model;

import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.base.utils.StringUtils;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskNewLog;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.ui.task.detail.fragment.TaskLogAdapter;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureViewModel;
import com.gizwits.realviewcam.utils.TimeUtils;
import com.google.gson.JsonObject;
import com.jiangdg.usbcamera.UVCCameraHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Holds the flags that must be set before load and the local list shared between the chain's
 * steps; a single load can deliver results to the listener twice.
 */
public class GetDetailLogModel extends BaseMvvmModel<List<TaskLogViewModel>> {

    int taskId;
    /**
     * Read once when load is called, because the chain starts from its value at that moment;
     * changing it afterwards does not affect a load already started.
     */
    boolean isGetLocal;
    /**
     * Read later, in the filter step on the main thread, where it decides whether the remote fetch
     * runs at all.
     */
    boolean isOnlyGetLocal;
    /**
     * Written by getLocalRecord on an IO thread and read through isHasLocal; it stays false until
     * a scan finds at least one child that can be listed.
     */
    boolean isHasLocal;
    /**
     * Local entries from the latest scan, or an empty list when local reading is off; the remote
     * step appends these to the server entries before sorting.
     */
    List<TaskLogViewModel> taskLogViewModels = new ArrayList<>();

    public GetDetailLogModel(int taskId) {
        super(false, false);
        this.taskId = taskId;
    }
    public void setGetLocal(boolean getLocal) {
        isGetLocal = getLocal;
    }
    public void setOnlyGetLocal(boolean onlyGetLocal) {
        isOnlyGetLocal = onlyGetLocal;
    }

    /**
     * Reflects only the most recent getLocalRecord call, so it is meaningful only after the first
     * result of load has arrived.
     */
    public boolean isHasLocal() {
        return isHasLocal;
    }
    @Override
    public void load() {
        super.load();

        Observable.just(isGetLocal)
                .observeOn(Schedulers.io())
                .flatMap(new Function<Boolean, ObservableSource<List<TaskLogViewModel>>>() {
                    @Override
                    public ObservableSource<List<TaskLogViewModel>> apply(Boolean aBoolean) throws Exception {
                        // When local reading is off, an empty list still flows on, so the listener
                        // call and the remote step run as usual.
                        if (aBoolean) {
                            return Observable.just(getLocalRecord());
                        } else {
                            return  Observable.just(new ArrayList<TaskLogViewModel>());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<List<TaskLogViewModel>>() {
            @Override
            public boolean test(List<TaskLogViewModel> taskLogViewModels) throws Exception {
                // The filter carries side effects: the list is kept for the merge below and passed
                // to the listener before any network call. This lets local entries show first.
                // Returning false when only local data is wanted ends the chain here, and no
                // request is sent.
                GetDetailLogModel.this.taskLogViewModels = taskLogViewModels;
                notifyResultToListener(taskLogViewModels);
                return !isOnlyGetLocal;
            }
        }).observeOn(Schedulers.io())
                .flatMap(new Function<List<TaskLogViewModel>, ObservableSource<JsonObject>>() {
            @Override
            public ObservableSource<JsonObject> apply(List<TaskLogViewModel> taskLogViewModels) throws Exception {
                // The id is sent as its decimal string, for example 42 becomes "42".
                return taskRepository.getTaskLogNew(taskId+"");
            }
        })
                .map(new HttpMapper<ArrayList<TaskNewLog>>().mapperList(TaskNewLog.class))
                .compose(rxud())
                .subscribe(new BaseObserver<ArrayList<TaskNewLog>>() {
                    @Override
                    public void next(ArrayList<TaskNewLog> taskLogResultDTOS) {
                        // Server entries are built in server order; a record whose case reaches
                        // continue is dropped entirely and gets neither the log line nor a creator
                        // name.
                        List<TaskLogViewModel> newTaskLogViewModels = new ArrayList<>();
                        for (int i = 0; i < taskLogResultDTOS.size(); i++) {
                            TaskNewLog taskLog = taskLogResultDTOS.get(i);
                            TaskLogViewModel taskLogViewModel = new TaskLogViewModel();
                            List<TaskLogPictureViewModel> taskLogPictureViewModels = new ArrayList<>();
                            switch (taskLog.getLogType()) {
                                case "CREATE":
                                    // Most cases reformat createdAt from seconds to minute
                                    // precision, so a time part of 10:15:42 becomes 10:15.
                                    taskLogViewModel.date = TimeUtils.INSTANCE.timeFormat(taskLog.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");;
                                    taskLogViewModel.type = TaskLogAdapter.TYPE_CREATE;
                                    taskLogViewModel.tip = "创建任务";
                                    break;
                                case "UPDATE":
                                    taskLogViewModel.date = TimeUtils.INSTANCE.timeFormat(taskLog.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");;
                                    taskLogViewModel.type = TaskLogAdapter.TYPE_UPDATE;
                                    taskLogViewModel.tip = "修改任务";
                                    List<TaskNewLog.LogDetailDTO.ValueChangeListDTO> valueChangeListDTOS = taskLog.getLogDetail().getValueChangeList();
                                    // Field names, old values and new values go into three
                                    // parallel lists, so index i in each refers to the same
                                    // change; with no change list these fields stay unset.
                                    if (valueChangeListDTOS != null) {
                                        List<String> list = new ArrayList<>();
                                        List<String> oldlist = new ArrayList<>();
                                        List<String> newlist = new ArrayList<>();
                                        for (TaskNewLog.LogDetailDTO.ValueChangeListDTO e : valueChangeListDTOS) {
                                            list.add(e.getFieldName());
                                            oldlist.add(e.getOldValue());
                                            newlist.add(e.getNewValue());
                                        }
                                        taskLogViewModel.fieldNames = list;
                                        taskLogViewModel.oldValues = oldlist;
                                        taskLogViewModel.newValues = newlist;
                                    }
                                    break;
                                case "ORDER":
                                    taskLogViewModel.date = TimeUtils.INSTANCE.timeFormat(taskLog.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");;
                                    taskLogViewModel.type = TaskLogAdapter.TYPE_ORDER;
                                    // The default label is written first, but a String switch
                                    // matches by value. UPDATE and CANCEL still reach their own
                                    // cases, and any other order type falls to default.
                                    switch (taskLog.getLogDetail().getOrderLog().getLogType()) {
                                        default:
                                            taskLogViewModel.tip = "预约直播";
                                            break;
                                        case "UPDATE":
                                            taskLogViewModel.tip = "编辑预约";
                                            break;
                                        case "CANCEL":
                                            taskLogViewModel.tip = "取消预约";
                                            // Only a cancelled booking sets hideDetails; start
                                            // time and user names are still copied below for every
                                            // order type.
                                            taskLogViewModel.hideDetails = true;
                                            break;
                                    }
                                    taskLogViewModel.orderStartTime = taskLog.getLogDetail().getOrderLog().getStartTime();
                                    taskLogViewModel.users = taskLog.getLogDetail().getOrderLog().getUsernames();
                                    break;
                                case "FINISH":
                                    taskLogViewModel.date = TimeUtils.INSTANCE.timeFormat(taskLog.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");;
                                    // Finished tasks reuse the update view type but get their own
                                    // label.
                                    taskLogViewModel.type = TaskLogAdapter.TYPE_UPDATE;
                                    taskLogViewModel.tip = "完成任务";
                                    // Only the first remark is used, and only when its text is not
                                    // empty; otherwise showDetails keeps its default.
                                    if (!taskLog.getLogDetail().getRemarkList().isEmpty()) {
                                        String remark = taskLog.getLogDetail().getRemarkList().get(0).getRemarkContent();
                                        if (!remark.isEmpty()) {
                                            taskLogViewModel.completedDetails = remark;
                                            taskLogViewModel.showDetails = true;
                                        }
                                    }

                                    break;
                                case "REDEPLOY":
                                    Log.i(tag,"转让执行人");
                                    taskLogViewModel.date = TimeUtils.INSTANCE.timeFormat(taskLog.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");;
                                    taskLogViewModel.type = TaskLogAdapter.TYPE_REDEPLOY;
                                    taskLogViewModel.tip = "转让执行人";
                                    List<TaskNewLog.LogDetailDTO.ValueChangeListDTO> valueChangeListDTOS2 = taskLog.getLogDetail().getValueChangeList();
                                    // Only the first value change supplies the old and new
                                    // executor.
                                    if (!valueChangeListDTOS2.isEmpty()) {
                                        taskLogViewModel.oldValue = valueChangeListDTOS2.get(0).getOldValue();
                                        taskLogViewModel.newValue = valueChangeListDTOS2.get(0).getNewValue();
                                    }
                                    break;
                                case "LIVING":
                                    TaskNewLog.LogDetailDTO.LivingLogDTO livingLogDTO = taskLog.getLogDetail().getLivingLog();
                                    // Live records that have not ended are skipped by continue, so
                                    // only finished broadcasts appear in the timeline.
                                    if (livingLogDTO.isEnd()) {
                                        taskLogViewModel.date = TimeUtils.INSTANCE.timeFormat(taskLog.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");;
                                        // The end time is createdAt plus the duration. liveTime is
                                        // in seconds and is turned into milliseconds, so 90 gives
                                        // 90000 ms. The result is then cut to minute precision
                                        // like the date.
                                        taskLogViewModel.liveEndTime = DateUtils.addTime(taskLog.getCreatedAt(), taskLog.getLogDetail().getLivingLog().getLiveTime() * 1000L);
                                        taskLogViewModel.liveEndTime = TimeUtils.INSTANCE.timeFormat(taskLogViewModel.liveEndTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");;
                                        taskLogViewModel.type = TaskLogAdapter.TYPE_LIVE_RECORD;
                                        taskLogViewModel.liveDetail = taskLog.getLogDetail().getLivingLog().getDescription();
                                        taskLogViewModel.liveTotalTime = TimeUtils.INSTANCE.convertSecToSecondsTimeString(taskLog.getLogDetail().getLivingLog().getLiveTime());
                                        // A missing audience total is shown as zero people, and
                                        // missing user names as a fixed placeholder.
                                        taskLogViewModel.liveWatchCount = taskLog.getLogDetail().getLivingLog().getTotalAudience() != null ? taskLog.getLogDetail().getLivingLog().getTotalAudience() + "人" : 0 + "人";
                                        taskLogViewModel.liveWatchNumber = taskLog.getLogDetail().getLivingLog().getUsernames() != null ? taskLog.getLogDetail().getLivingLog().getUsernames() : "无";

                                        if (taskLog.getLogDetail().getLivingLog().getVideo() != null) {
                                            for (TaskNewLog.LogDetailDTO.LivingLogDTO.VideoDTO e : taskLog.getLogDetail().getLivingLog().getVideo()) {
                                                TaskLogPictureViewModel taskLogPictureViewModel = new TaskLogPictureViewModel(new ObservableField<>(false), new ObservableField<>(0), new ObservableField<>(""));
                                                taskLogPictureViewModel.date = e.getStartTime();
                                                // The video size is divided by 1024 before
                                                // formatting, for example 2048 becomes 2 before
                                                // getPoint2Float. Only the first mp4 file of each
                                                // video supplies the URL.
                                                taskLogPictureViewModel.detail = TimeUtils.INSTANCE.convertSecToSecondsTimeString(e.getTime()) + " " + StringUtils.getPoint2Float(e.getMp4FileSize()/1024f) + "M";
                                                taskLogPictureViewModel.name = e.getUsername();
                                                taskLogPictureViewModel.type = TaskLogPictureViewModel.TYPE_VIDEO;
                                                taskLogPictureViewModel.url = e.getMp4Files().get(0);
                                                taskLogPictureViewModel.accessoryAndName = taskLogPictureViewModel.name + " 录制";
                                                taskLogPictureViewModels.add(taskLogPictureViewModel);
                                            }
                                        }
                                        if (livingLogDTO.getPicture() != null) {
                                            for (TaskNewLog.LogDetailDTO.LivingLogDTO.PictureDTO e : taskLog.getLogDetail().getLivingLog().getPicture()) {
                                                TaskLogPictureViewModel taskLogPictureViewModel = new TaskLogPictureViewModel(new ObservableField<>(false), new ObservableField<>(0), new ObservableField<>(""));
                                                taskLogPictureViewModel.date = e.getStartTime();
                                                // Picture size uses a divisor of 1000 instead, for
                                                // example 2500 gives 2.5 before getPoint2Float.
                                                taskLogPictureViewModel.detail = StringUtils.getPoint2Float(e.getPictureSize()/1000f) + "M";
                                                taskLogPictureViewModel.name = e.getUsername();
                                                taskLogPictureViewModel.type = TaskLogPictureViewModel.TYPE_PICTURE;
                                                taskLogPictureViewModel.url = e.getPicture();
                                                taskLogPictureViewModel.accessoryAndName = taskLogPictureViewModel.name + " 截屏";
                                                taskLogPictureViewModels.add(taskLogPictureViewModel);
                                            }
                                        }
                                        // Videos are added before pictures, so they come first in
                                        // the attachment list.
                                        taskLogViewModel.taskLogPictureViewModels = taskLogPictureViewModels;
                                    } else {
                                        continue;
                                    }
                                    break;
                                case "UPLOAD":
                                    TaskNewLog.LogDetailDTO.LocalUploadDTO livingLocalDTO = taskLog.getLogDetail().getLocalUpload();
                                    // An upload without a start time is dropped; when one is
                                    // present, it supplies the entry's date in place of createdAt.
                                    if (TextUtils.isEmpty(livingLocalDTO.getStartTime())) {
                                        continue;
                                    }
                                    taskLogViewModel.date = TimeUtils.INSTANCE.timeFormat(livingLocalDTO.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");;
                                    taskLogViewModel.type = TaskLogAdapter.TYPE_LOCAL_RECORD;
                                    taskLogViewModel.liveTotalTime = TimeUtils.INSTANCE.convertSecToSecondsTimeString(livingLocalDTO.getTime());
                                    taskLogViewModel.liveWatchNumber = "无";
                                    TaskLogPictureViewModel taskLogPictureViewModel = new TaskLogPictureViewModel(new ObservableField<>(false), new ObservableField<>(0), new ObservableField<>(""));
                                    taskLogPictureViewModel.date = livingLocalDTO.getStartTime();
                                    // The size is divided by 1000 and appended without rounding,
                                    // for example 2500 gives "2.5M" after the duration.
                                    taskLogPictureViewModel.detail = TimeUtils.INSTANCE.convertSecToSecondsTimeString(livingLocalDTO.getTime()) + " " + (((float)livingLocalDTO.getSize())/(1000f))  + "M";
                                    taskLogPictureViewModel.name = livingLocalDTO.getUsername();
                                    taskLogPictureViewModel.type = TaskLogPictureViewModel.TYPE_VIDEO;
                                    taskLogPictureViewModel.url = livingLocalDTO.getFile();
                                    taskLogPictureViewModel.accessoryAndName = taskLogPictureViewModel.name + " 录制";
                                    taskLogPictureViewModels.add(taskLogPictureViewModel);
                                    taskLogViewModel.taskLogPictureViewModels = taskLogPictureViewModels;
                                    break;
                                default:
                                    // Any log type not listed above is shown as a task update.
                                    taskLogViewModel.date = TimeUtils.INSTANCE.timeFormat(taskLog.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");;
                                    taskLogViewModel.type = TaskLogAdapter.TYPE_UPDATE;
                                    taskLogViewModel.tip = "修改任务";
                                    break;
                            }
                            Log.i(tag, taskLog.getLogType());
                            taskLogViewModel.name = taskLog.getCreateUserNickname();
                            newTaskLogViewModels.add(taskLogViewModel);
                        }
                        // Local entries are appended after the server ones. Because
                        // Collections.sort is stable, a server entry and a local entry with equal
                        // keys keep this order.
                        newTaskLogViewModels.addAll(taskLogViewModels);

                        //排序
                        Collections.sort(newTaskLogViewModels, new Comparator<TaskLogViewModel>() {
                            @Override
                            public int compare(TaskLogViewModel u1, TaskLogViewModel u2) {
                                // An empty date counts as 0, which puts such entries first; the
                                // order is ascending, oldest first.
                                long numLeft = !TextUtils.isEmpty(u1.date) ? DateUtils.changeDateToLong(u1.date) : 0 ;
                                long numRight = !TextUtils.isEmpty(u2.date) ? DateUtils.changeDateToLong(u2.date) : 0;
                                return Long.compare(numLeft, numRight);
                            }
                        });

                        // Only the last entry after sorting, the newest, is flagged isHideLine; an
                        // empty list is left unchanged.
                        if (newTaskLogViewModels.size() > 0) {
                            newTaskLogViewModels.get(newTaskLogViewModels.size() - 1).isHideLine = true;
                        }
                        // This is the second delivery of the same load: the listener receives the
                        // merged list after the earlier local-only one.
                        notifyResultToListener(newTaskLogViewModels);
                    }
                }) ;
    }

    /**
     * Scans the task's folder under the camera root path, keyed by user code and task id, and
     * makes one local record entry per child, oldest first. It runs on an IO thread when called
     * from load and returns an empty list when the folder is missing.
     */
    public List<TaskLogViewModel> getLocalRecord() {
        // Reset first, so a scan that finds nothing reports no local data.
        isHasLocal = false;
        List<TaskLogViewModel> taskLogViewModels = new ArrayList<>();
        File footFile = new File(UVCCameraHelper.ROOT_PATH + "/GizUsbcamera/" + BaseRetrofit.userCode + "/files/" + taskId + "/");
        if (!footFile.exists()) {
            return new ArrayList<>();
        }
        File[] folders = footFile.listFiles();
        // Sorted by last-modified time, oldest first. A path that cannot be listed gives null.
        if (folders != null) Arrays.sort(folders, new Comparator<File>() {
            @Override
            public int compare(File u1, File u2) {
                long numLeft = u1.lastModified();
                long numRight =  u2.lastModified();
                return Long.compare(numLeft, numRight);
            }
        });
        if (folders != null) {
            for(int j = 0;j < folders.length;j++){
                // Every child gets an entry, dated by its own last-modified time at minute
                // precision; a child that cannot be listed keeps an entry without attachments.
                TaskLogViewModel taskLogViewModel = new TaskLogViewModel();
                Date date = new Date(folders[j].lastModified());
                taskLogViewModel.date = DateUtils.changeDateToString(date);
                taskLogViewModel.date = TimeUtils.INSTANCE.timeFormat(taskLogViewModel.date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");;
                taskLogViewModel.type = TaskLogAdapter.TYPE_LOCAL_RECORD;
                taskLogViewModel.name = BaseRetrofit.userName;
                File[] files = folders[j].listFiles();
                if (files != null) {
                    // Set as soon as any child lists, even when it is empty or holds no supported
                    // files.
                    isHasLocal = true;
                    List<TaskLogPictureViewModel> taskLogPictureViewModels = new ArrayList<>();
                    for (int i = 0;i < files.length;i++){
                        File file = files[i];
                        String name = file.getName();
                        String path = file.getAbsolutePath();
                        TaskLogPictureViewModel taskLogPictureViewModel = new TaskLogPictureViewModel(new ObservableField<>(false), new ObservableField<>(0), new ObservableField<>(""));
                        // Attachment dates use the output of changeDateToString directly, without
                        // the minute reformatting applied to the entry date.
                        taskLogPictureViewModel.date =DateUtils.changeDateToString(new Date(file.lastModified()));
                        taskLogPictureViewModel.url = file.getAbsolutePath();
                        taskLogPictureViewModel.name = BaseRetrofit.userName;
                        taskLogPictureViewModel.taskId = taskId;
                        taskLogPictureViewModel.isLocal = true;
                        // Extension checks are case-sensitive, so only .jpg, .png and .JPEG count
                        // as pictures. Size is bytes divided by 1024 twice, for example 3145728
                        // bytes gives 3 before getPoint2Float.
                        if (name.endsWith(".jpg")||name.endsWith(".png")||name.endsWith(".JPEG"))  {
                            taskLogPictureViewModel.detail = StringUtils.getPoint2Float((float)file.length() /1024f/1024f) + "M";
                            taskLogPictureViewModel.type = TaskLogPictureViewModel.TYPE_PICTURE;
                            taskLogPictureViewModels.add(taskLogPictureViewModel);
                            taskLogPictureViewModel.accessoryAndName = taskLogPictureViewModel.name + " 截屏";
                        }
                        // Each mp4 overwrites the entry's liveTotalTime, so with several videos
                        // the last one in listFiles order wins; files of other types are skipped.
                        if (name.endsWith(".mp4")) {
                            String playTime = TimeUtils.INSTANCE.convertSecToSecondsTimeString(DateUtils.getPlayTime(path));
                            taskLogPictureViewModel.time = DateUtils.getPlayTime(path);
                            taskLogPictureViewModel.detail = playTime + " " + StringUtils.getPoint2Float((float)file.length() /1024f/1024f) + "M";
                            taskLogViewModel.liveTotalTime = playTime;
                            taskLogPictureViewModel.type = TaskLogPictureViewModel.TYPE_VIDEO;
                            taskLogPictureViewModels.add(taskLogPictureViewModel);
                            taskLogPictureViewModel.accessoryAndName = taskLogPictureViewModel.name + " 录制";
                        }
                        System.out.println("文件夹下的文件："+date.toString());
                    }
                    taskLogViewModel.taskLogPictureViewModels = taskLogPictureViewModels;
                }
                System.out.println("文件夹下的文件："+date.toString());
                taskLogViewModels.add(taskLogViewModel);
            }
        }
        return taskLogViewModels;
    }

}
