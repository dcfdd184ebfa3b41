package com.gizwits.realviewcam.http.openApiRequest.task.bean;

/**
 * Task counts of the current company and the live seconds used this month.
 */
public class TaskStatistics {
    private int finishTaskCount;
    private int initTaskCount;
    private int runningTaskCount;
    private long monthUsedSeconds;

    public int getFinishTaskCount() {
        return finishTaskCount;
    }

    public int getInitTaskCount() {
        return initTaskCount;
    }

    public int getRunningTaskCount() {
        return runningTaskCount;
    }

    public long getMonthUsedSeconds() {
        return monthUsedSeconds;
    }
}
