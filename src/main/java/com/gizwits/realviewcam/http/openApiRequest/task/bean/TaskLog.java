/*
 * Carries one log entry as nested data: a creation time, a list of mp4 file strings, and a detail
 * object holding remark and value-change lists. Nothing here fills defaults or checks values, so
 * every field and list stays null when the source leaves it out.
 */
package com.gizwits.realviewcam.http.openApiRequest.task.bean;

import java.util.List;

/**
 * A task log entry in the old screens' form (parsed by fastjson, hence public fields).
 */
public class TaskLog {
    public String createdAt;
    public List<String> mp4FileList;
    public LogDetailBean logDetail;

    public String getCreatedAt() {
        return createdAt;
    }

    public List<String> getMp4FileList() {
        return mp4FileList;
    }

    public LogDetailBean getLogDetail() {
        return logDetail;
    }

    public static class LogDetailBean {
        public List<RemarkListBean> remarkList;
        /**
         * Each change records only the field name and its new value; TaskNewLog's value changes
         * also keep the old value.
         */
        public List<ValueChangeListBean> valueChangeList;

        public List<RemarkListBean> getRemarkList() {
            return remarkList;
        }

        public List<ValueChangeListBean> getValueChangeList() {
            return valueChangeList;
        }

        public static class RemarkListBean {
            /** PICTURE or VIDEO. */
            public String remarkType;
            /**
             * Read together with remarkType, which tells how this content is to be treated.
             */
            public String remarkContent;

            public String getRemarkType() {
                return remarkType;
            }

            public String getRemarkContent() {
                return remarkContent;
            }
        }

        public static class ValueChangeListBean {
            public String fieldName;
            public String newValue;

            public String getFieldName() {
                return fieldName;
            }

            public String getNewValue() {
                return newValue;
            }
        }
    }
}
