/*
 * Loads one page of tasks, 10 per request, filtered by status plus the view flag, executor id and
 * creator id. Each TaskBean is mapped into a TaskViewModel, including its image URLs, before
 * listeners are notified. Paging state lives in the base model: mPage selects the page, and each
 * response updates isHasMore and totalPage.
 */
package com.gizwits.realviewcam.ui.main.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskList;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;

import java.util.ArrayList;
import java.util.List;

public class TaskListModel extends BaseMvvmModel<List<TaskViewModel>> {
    String status;
    boolean isView;
    int executeId;
    int createId;

    public void setExecuteId(int executeId) {
        this.executeId = executeId;
    }



    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public void setView(boolean view) {
        isView = view;
    }

    /**
     * Status is fixed per instance. The ids and the view flag come from setters and are read when
     * load() runs, so they must be set before calling it.
     */
    public TaskListModel(String status) {
        super(false, true, 0);
        this.status = status;
    }

    @Override
    public void load() {
        super.load();
        taskRepository.getTaskList(mPage,10,status,isView,executeId,createId)
                .map(new HttpMapper<TaskList>().mapper(TaskList.class))
                .compose(rxud())
                .subscribe(new BaseObserver<TaskList>() {
                    @Override
                    public void next(TaskList taskList) {
                        List<TaskViewModel> models = new ArrayList<>();
                        isHasMore = !taskList.isLast();
                        // totalPage is set from the server's total element count, not a number of
                        // pages.
                        totalPage = taskList.getTotalElements();
                        for (int i = 0; i < taskList.getContent().size(); i++) {
                            TaskBean taskBean = taskList.getContent().get(i);
                            TaskViewModel model = new TaskViewModel();
                            model.makeByTaskBean(taskBean,false);
                            model.makeImageUrls(taskBean);
                            models.add(model);
                        }
                        notifyResultToListener(models);
                    }
                });
    }

}
