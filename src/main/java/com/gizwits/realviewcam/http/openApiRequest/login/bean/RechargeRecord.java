/*
 * Wraps the content list of one recharge page; each ContentBean pairs a creation time string with
 * a count of available minutes.
 */
package com.gizwits.realviewcam.http.openApiRequest.login.bean;

import java.util.List;

/**
 * Page of recharge records (parsed by fastjson, hence public fields).
 */
public class RechargeRecord {
    public List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        public String createdAt;
        /**
         * Whole minutes as an int, while UseRecord's usedTime counts seconds.
         */
        public int availableMinutes;

        public String getCreatedAt() {
            return createdAt;
        }

        public int getAvailableMinutes() {
            return availableMinutes;
        }
    }
}
