/*
 * Wraps the content list of one page of usage entries, each with creation and update time strings
 * and the time used.
 */
package com.gizwits.realviewcam.http.openApiRequest.login.bean;

import java.util.List;

/**
 * Page of usage records (parsed by fastjson, hence public fields).
 */
public class UseRecord {
    /**
     * Null unless assigned; getContent returns it as it is.
     */
    public List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        public String createdAt;
        public String updatedAt;
        /** Seconds. */
        public int usedTime;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public int getUsedTime() {
            return usedTime;
        }
    }
}
