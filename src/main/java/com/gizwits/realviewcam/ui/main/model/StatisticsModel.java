/*
 * Fetches task statistics and copies them into a single TaskStatisticsViewModel for the listeners.
 * Finished and pending counts become display strings, monthly usage is converted from seconds to
 * minutes, and the initial and running counts are kept as raw numbers.
 */
package com.gizwits.realviewcam.ui.main.model;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskStatistics;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.ui.main.views.taskstatistics.TaskStatisticsViewModel;

public class StatisticsModel extends BaseMvvmModel<TaskStatisticsViewModel> {
    public StatisticsModel() {
        super(false, false);
    }

    @Override
    public void load() {
        super.load();
        taskRepository.getStatistics()
                .map(new HttpMapper<TaskStatistics>().mapper(TaskStatistics.class))
                .compose(rxud())
                .subscribe(new BaseObserver<TaskStatistics>() {
                    @Override
                    public void next(TaskStatistics taskStatistics) {
                        TaskStatisticsViewModel model = new TaskStatisticsViewModel();
                        model.completeCount = "" + taskStatistics.getFinishTaskCount();
                        // The pending count is stored twice: as text for display and, through
                        // initTaskCount, as a number.
                        model.pendingCount = "" + taskStatistics.getInitTaskCount();
                        // Used time is shown in minutes by dividing the seconds by 60.
                        model.usedCount = "" + taskStatistics.getMonthUsedSeconds() / 60;
                        model.initTaskCount = taskStatistics.getInitTaskCount();
                        model.runningTaskCount = taskStatistics.getRunningTaskCount();
                        notifyResultToListener(model);
                    }
                });
    }
}
