/*
 * Holds the details of one recorded video in a mutable holder. Each setter stores its value and
 * the matching getter returns it unchanged. Nothing checks that endTime follows startTime or that
 * time matches the gap between them.
 */
package com.gizwits.realviewcam.http.openApiRequest.task.bean;

/**
 * A recorded video being uploaded, kept until its log entry is sent.
 */
public class UploadVideo {
    private String description;
    private String startTime;
    private String endTime;
    /**
     * An int, unlike the string taskId that ToolRepository's upload methods take.
     */
    private int taskId;
    /** Seconds. */
    private int time;
    private String file;
    /**
     * An int, so the largest size it can hold is 2,147,483,647 bytes; LocalUploadDTO keeps size as
     * a long.
     */
    private int size;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
