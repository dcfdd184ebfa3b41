package com.gizwits.realviewcam.http.openApiRequest.task.bean;

/**
 * What a watcher needs to join a running live: the channel is null while nobody streams.
 */
public class LiveInfo {
    private int taskId;
    private String channel;
    private int joinUserId;
    private String liveToken;
    private int collectorUid;
    private String startTime;

    public int getTaskId() {
        return taskId;
    }

    public String getChannel() {
        return channel;
    }

    public int getJoinUserId() {
        return joinUserId;
    }

    public String getLiveToken() {
        return liveToken;
    }

    public int getCollectorUid() {
        return collectorUid;
    }

    public String getStartTime() {
        return startTime;
    }
}
