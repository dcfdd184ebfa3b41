/*
 * Personal live record with its text, status, booked and started times, duration and audience
 * count, plus lists of recorded videos and pictures. The bean and both nested DTOs implement
 * Serializable, so the whole object graph can be serialized as long as the list instances can be.
 */
package com.gizwits.realviewcam.http.openApiRequest.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A personal live record (id) of a personal task (taskId); passed in intents.
 */
public class PersonTaskBean implements Serializable {
    private int id;
    private int taskId;
    private String title;
    private String content;
    private String nickname;
    /** ORDER, RUNNING, FINISH... */
    private String status;
    /**
     * The booking window is kept as unparsed strings, separate from startTime.
     */
    private String orderStartTime;
    private String orderEndTime;
    private String startTime;
    /** Seconds. */
    private int liveTime;
    private int totalAudience;
    /**
     * Both lists are null unless filled; each entry is one recording or one picture.
     */
    private List<VideoDTO> video;
    private List<PictureDTO> picture;

    public int getId() {
        return id;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderStartTime() {
        return orderStartTime;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getLiveTime() {
        return liveTime;
    }

    public int getTotalAudience() {
        return totalAudience;
    }

    public List<VideoDTO> getVideo() {
        return video;
    }

    public List<PictureDTO> getPicture() {
        return picture;
    }

    /**
     * One recording: start time, length, size, user name and the list of mp4 file strings.
     */
    public static class VideoDTO implements Serializable {
        private String startTime;
        /** Seconds. */
        private long time;
        /** Bytes. */
        private long mp4FileSize;
        private String username;
        private List<String> mp4Files;

        public String getStartTime() {
            return startTime;
        }

        public long getTime() {
            return time;
        }

        public long getMp4FileSize() {
            return mp4FileSize;
        }

        public String getUsername() {
            return username;
        }

        public List<String> getMp4Files() {
            return mp4Files;
        }
    }

    /**
     * One picture entry; picture holds it as a string, and pictureSize has no unit fixed here.
     */
    public static class PictureDTO implements Serializable {
        private String startTime;
        private long pictureSize;
        private String username;
        private String picture;

        public String getStartTime() {
            return startTime;
        }

        public long getPictureSize() {
            return pictureSize;
        }

        public String getUsername() {
            return username;
        }

        public String getPicture() {
            return picture;
        }
    }
}
