/*
 * One page of messages. Each ContentDTO is a notice about a task: who it concerns, whether it was
 * read or accepted, the live status and start time, and a reminder offset. All values are
 * read-only through getters.
 */
package com.gizwits.realviewcam.http.openApiRequest.task.bean;

import java.util.List;

/**
 * Page of live and booking messages for the user.
 */
public class LiveMessage {
    private List<ContentDTO> content;

    public List<ContentDTO> getContent() {
        return content;
    }

    /**
     * No setters; each getter returns its private field unchanged.
     */
    public static class ContentDTO {
        private int id;
        private int taskId;
        /** LIVING_MESSAGE, ORDER_MESSAGE or ORDER_REMIND_MESSAGE. */
        private String type;
        /**
         * read and accept are primitive booleans, so an absent value reads as false.
         */
        private boolean read;
        private boolean accept;
        private String nickname;
        private int uid;
        /**
         * Kept as a plain string; no set of values is checked here.
         */
        private String liveStatus;
        /**
         * An unparsed string; no date format is enforced here.
         */
        private String livingStartTime;
        /** Minutes before the booking. */
        private int remind;
        /**
         * Also an unparsed string, separate from livingStartTime.
         */
        private String createdAt;

        public int getId() {
            return id;
        }

        public int getTaskId() {
            return taskId;
        }

        public String getType() {
            return type;
        }

        public boolean isRead() {
            return read;
        }

        public boolean isAccept() {
            return accept;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getLivingStartTime() {
            return livingStartTime;
        }

        public int getRemind() {
            return remind;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
