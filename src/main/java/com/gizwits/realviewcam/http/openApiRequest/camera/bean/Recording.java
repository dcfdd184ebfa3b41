/*
 * Describes one recording as a start time, a file path and a channel name, each read and written
 * only through its own getter and setter; it extends BaseData.
 */
package com.gizwits.realviewcam.http.openApiRequest.camera.bean;

import com.gizwits.realviewcam.http.BaseData;

public class Recording extends BaseData {

    /**
     * This is an int here, unlike the String startTime in CameraChannel.
     */
    private int startTime;
    private String filepath;
    private String channelName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
