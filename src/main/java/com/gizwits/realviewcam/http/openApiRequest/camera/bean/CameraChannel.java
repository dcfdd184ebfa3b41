/*
 * Carries one live session's data as plain fields, each with a getter and setter that only read or
 * write that field: the channel string and live token, the live, task, living-record and
 * task-record ids, the collector and joined user ids, a start time and a quit flag. It extends
 * BaseData, implements Serializable and holds no logic of its own.
 */
package com.gizwits.realviewcam.http.openApiRequest.camera.bean;

import com.gizwits.realviewcam.http.BaseData;

import java.io.Serializable;
import java.util.List;

public class CameraChannel extends BaseData implements Serializable {
    private int collectorUid;
    /**
     * setJoinUids keeps the list it is given, not a copy, so later changes to that list show
     * through getJoinUids; the field is null until it is set.
     */
    private List<Integer> joinUids;
    private String channel;
    private int liveId;
    private String liveToken;
    private int joinUserId;
    /**
     * startTime is a String here, while Recording holds its startTime as an int.
     */
    private String startTime;
    /**
     * The accessors for this flag are named isQuitLive and setQuitLive, not getIsQuitLive and
     * setIsQuitLive.
     */
    private boolean isQuitLive;
    private int taskId;

    private int livingRecordId;
    private int taskRecordId;

    public int getLivingRecordId() {
        return livingRecordId;
    }

    public void setLivingRecordId(int livingRecordId) {
        this.livingRecordId = livingRecordId;
    }

    public int getTaskRecordId() {
        return taskRecordId;
    }

    public void setTaskRecordId(int taskRecordId) {
        this.taskRecordId = taskRecordId;
    }

    public List<Integer> getJoinUids() {
        return joinUids;
    }

    public void setJoinUids(List<Integer> joinUids) {
        this.joinUids = joinUids;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getLiveToken() {
        return liveToken;
    }

    public void setLiveToken(String liveToken) {
        this.liveToken = liveToken;
    }

    public int getJoinUserId() {
        return joinUserId;
    }

    public void setJoinUserId(int joinUserId) {
        this.joinUserId = joinUserId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getCollectorUid() {
        return collectorUid;
    }

    public void setCollectorUid(int collectorUid) {
        this.collectorUid = collectorUid;
    }

    public boolean isQuitLive() {
        return isQuitLive;
    }

    public void setQuitLive(boolean quitLive) {
        isQuitLive = quitLive;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
