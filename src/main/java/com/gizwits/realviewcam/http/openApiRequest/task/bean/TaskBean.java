/*
 * Company task with creator, executor, schedule strings, a nested live record and a list of
 * attachments. The outer class has setters only for id, title, content, contentBrief, taskStatus,
 * executeUserId and recordVO. All fields are public, so those setters are not the only way to
 * change values. All three classes implement Serializable.
 */
package com.gizwits.realviewcam.http.openApiRequest.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A company task. Passed in intents, and parsed by fastjson on the old screens, hence public
 * fields.
 */
public class TaskBean implements Serializable {
    public int id;
    public String title;
    public String content;
    public String contentBrief;
    /** INITIALIZED, RUNNING or FINISH. */
    public String taskStatus;
    /**
     * Schedule times are unparsed strings; no format or order between them is enforced here.
     */
    public String planStartTime;
    public String expectedFinishTime;
    public String createdAt;
    public int createUserId;
    public String createUserNickname;
    /**
     * 0 when absent, because it is a primitive int.
     */
    public int executeUserId;
    public String executeUserNickname;
    public String executeUserHeadImg;
    public int companyId;
    /**
     * Null when absent, so check it before calling getStatus or the other getters on the record.
     */
    public RecordVODTO recordVO;
    public List<ExtendVOSDTO> extendVOS;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentBrief() {
        return contentBrief;
    }

    public void setContentBrief(String contentBrief) {
        this.contentBrief = contentBrief;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public String getExpectedFinishTime() {
        return expectedFinishTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserNickname() {
        return createUserNickname;
    }

    public int getExecuteUserId() {
        return executeUserId;
    }

    /**
     * Only the id changes; executeUserNickname and executeUserHeadImg keep their old values, so
     * they can disagree with the new executor until reloaded.
     */
    public void setExecuteUserId(int executeUserId) {
        this.executeUserId = executeUserId;
    }

    public String getExecuteUserNickname() {
        return executeUserNickname;
    }

    public String getExecuteUserHeadImg() {
        return executeUserHeadImg;
    }

    public int getCompanyId() {
        return companyId;
    }

    public RecordVODTO getRecordVO() {
        return recordVO;
    }

    public void setRecordVO(RecordVODTO recordVO) {
        this.recordVO = recordVO;
    }

    public List<ExtendVOSDTO> getExtendVOS() {
        return extendVOS;
    }

    /** The task's live record: a booking (ORDER) or a running live (LIVING). */
    public static class RecordVODTO implements Serializable {
        /**
         * Integer rather than int, so it can be null; unboxing getId() into an int throws
         * NullPointerException in that case.
         */
        public Integer id;
        /**
         * ORDER for a booking or LIVING for a running live; only the id has a setter in this
         * class.
         */
        public String status;
        public String orderStartTime;
        public String orderEndTime;
        public String startTime;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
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
    }

    /** An attachment of the task; sent back to the server as it is. */
    public static class ExtendVOSDTO implements Serializable {
        /**
         * Primitive int, so it is 0 when absent; unlike RecordVODTO, the id here cannot be null.
         */
        public int id;
        /**
         * Kept as a plain string with no format checked here.
         */
        public String accessory;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccessory() {
            return accessory;
        }

        public void setAccessory(String accessory) {
            this.accessory = accessory;
        }
    }
}
