/*
 * Loads one page of the user's own tasks, 10 per request, and turns them into TaskViewModels
 * sorted newest first. A first step decides whether local recordings are read from disk. The list
 * it produces is kept in a field so that both the success path, which merges it into the server
 * page, and the failure path, which delivers it alone, can use it. The paging fields mPage,
 * isHasMore and totalPage are inherited from the base model: this class reads mPage and updates
 * the other two.
 */
package com.gizwits.realviewcam.ui.main.model;

import android.text.TextUtils;

import com.gizwits.realviewcam.base.customview.showimage.ShowImageDialog;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.PersonTaskBean;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.PersonTaskList;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;
import com.google.gson.JsonObject;
import com.jiangdg.usbcamera.UVCCameraHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Paged list of the user's own tasks. For the "" and FINISH statuses it also merges local
 * recordings found on disk into the first server page.
 */
public class PersonTaskListModel extends BaseMvvmModel<List<TaskViewModel>> {
    /**
     * Status filter sent to the server, fixed at construction.
     */
    String status;
    boolean isView;
    int createId;
    /**
     * Local entries for the latest load; replaced on every load and empty unless this is the first
     * page of a qualifying status.
     */
    List<TaskViewModel>localRecordtaskLogViewModels=new ArrayList<>();

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public void setView(boolean view) {
        isView = view;
    }

    public PersonTaskListModel(String status) {
        super(false, true, 0);
        this.status = status;
    }

    @Override
    public void load() {
        super.load();
        Observable.just(status)
                .flatMap(new Function<String, ObservableSource<List<TaskViewModel>>>() {
                    @Override
                    public ObservableSource<List<TaskViewModel>> apply(String s) throws Exception {
                        // Only these two statuses read local recordings, and only with the first
                        // page, so later pages do not repeat them.
                        if ((status.equals("")||status.equals("FINISH")) && mPage == 0) {
                            return Observable.just(getLocalRecord());
                        }
                        return Observable.just(new ArrayList<TaskViewModel>());
                    }
                })
                .flatMap(new Function<List<TaskViewModel>, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(List<TaskViewModel> taskViewModels) throws Exception {
                         // Stored before the request is made so that next() and fail() both see
                         // the local list that belongs to this load.
                         PersonTaskListModel.this.localRecordtaskLogViewModels=taskViewModels;
                        // Page size is fixed at 10. mPage, isView and createId are read when this
                        // step runs, so setter changes take effect on the next load().
                        return taskRepository.getPersonTaskList(mPage,10,status,isView,createId);
                    }
                })
                .map(new HttpMapper<PersonTaskList>().mapper(PersonTaskList.class))
                .compose(rxud())
                .subscribe(new BaseObserver<PersonTaskList>() {
                    @Override
                    public void fail() {
                        // On failure listeners get only the local list, which is empty for
                        // statuses other than "" and FINISH and for later pages.
                        notifyResultToListener(localRecordtaskLogViewModels);
                    }

                    @Override
                    public void next(PersonTaskList taskList) {
                        List<TaskViewModel> models = new ArrayList<>();
                        // isHasMore comes from the server's isLast flag. totalPage holds a count
                        // of elements, not pages, and the local entries are added to it, so 23
                        // server tasks plus 2 recordings give 25.
                        isHasMore = !taskList.isLast();
                        totalPage = taskList.getTotalElements();
                        for (int i = 0; i < taskList.getContent().size(); i++) {
                            PersonTaskBean taskBean = taskList.getContent().get(i);
                            TaskViewModel model = new TaskViewModel();
                            model.makeByPersonTaskBean(taskBean, false);
                            models.add(model);
                        }
                        models.addAll(localRecordtaskLogViewModels);
                        totalPage=totalPage+localRecordtaskLogViewModels.size();
                        // Sorts newest first by start time cut to minute precision (its first 16
                        // characters). Entries with an empty start time count as 0 and sink to the
                        // end. Local recordings are therefore mixed in among the server tasks by
                        // time.
                        Collections.sort(models, new Comparator<TaskViewModel>() {
                            @Override
                            public int compare(TaskViewModel o1, TaskViewModel o2) {
                                long temp1=0;
                                long temp2=0;
                                if(!TextUtils.isEmpty(o1.startTime)){
                                    temp1=DateUtils.changeDateToLong(o1.startTime.substring(0,16));
                                }
                                if(!TextUtils.isEmpty(o2.startTime)){
                                    temp2= DateUtils.changeDateToLong(o2.startTime.substring(0,16));
                                }
                                return Long.compare(temp2, temp1);
                            }
                        });
                        notifyResultToListener(models);
                    }

                });
    }


    /**
     * Builds one TaskViewModel per entry of the user's person folder under
     * UVCCameraHelper.ROOT_PATH, whose path includes BaseRetrofit.userCode, in
     * oldest-modified-first order. Each entry's first child is treated as the recording, and that
     * child's first child as the image. Returns an empty list when the folder does not exist or
     * cannot be listed.
     */
    public List<TaskViewModel>getLocalRecord(){
        List<TaskViewModel> models = new ArrayList<>();
        File file=new File(UVCCameraHelper.ROOT_PATH+ "/GizUsbcamera/"+BaseRetrofit.userCode+"/files/person/");
        if (!file.exists()){
            return new ArrayList<>();
        }
        File[] files=file.listFiles();
        if (files!=null){
            // Ascending lastModified order. On success next() re-sorts everything by start time,
            // so this order only survives on the failure path.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return Long.compare(o1.lastModified(), o2.lastModified());
                }
            });
            for (int i = 0; i <files.length; i++) {
                TaskViewModel taskViewModel=new TaskViewModel();
                File[] recordFiles = files[i].listFiles();
                // A plain file or an empty folder yields no children here, so the recording and
                // image stay null instead of causing an error.
                File recordFile = recordFiles != null && recordFiles.length > 0 ? recordFiles[0] : null;
                File[] imageFiles = recordFile != null ? recordFile.listFiles() : null;
                File imageFile = imageFiles != null && imageFiles.length > 0 ? imageFiles[0] : null;

                //数据显示 录播
                if (recordFile!=null) {
                    // The recording's modification time becomes the start time and its name the
                    // title. An entry with no recording keeps the model's defaults but is still
                    // added.
                    Date date = new Date(recordFile.lastModified());
                    taskViewModel.personType = TaskViewModel.TYPE_PERSONAL_LOCALRECORD;
                    taskViewModel.title = recordFile.getName();
                    taskViewModel.startTime = DateUtils.changeDateToString(date);
                    taskViewModel.buildPeople = BaseRetrofit.userName;
                    taskViewModel.status = "已录制";
                }
                //截图
                if (imageFile != null) {
                    ShowImageDialog.ShowBean bean = new ShowImageDialog.ShowBean();
                    bean.setUrl(imageFile.getAbsolutePath());
                    ArrayList<ShowImageDialog.ShowBean> url = new ArrayList<>();
                    url.add(bean);
                    taskViewModel.imageUrls = url;
                    // Finish time is the start time plus getPlayTime of the image file, multiplied
                    // by 1000 before it is added.
                    taskViewModel.finishTime = DateUtils.addTime(taskViewModel.startTime,DateUtils.getPlayTime(imageFile.getAbsolutePath())*1000);
                }

                models.add(taskViewModel);
            }
        }
        return models;
    }
}
