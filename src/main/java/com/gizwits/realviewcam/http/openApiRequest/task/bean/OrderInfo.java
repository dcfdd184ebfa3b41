/*
 * One live booking: start and end strings, a reminder value and the invited users, each given only
 * as uid and nickname.
 */
package com.gizwits.realviewcam.http.openApiRequest.task.bean;

import java.util.List;

/**
 * A live booking: its time span, reminder minutes and invited users.
 */
public class OrderInfo {
    private String orderStartTime;
    private String orderEndTime;
    /**
     * Plain int with no unit fixed in this class.
     */
    private int remind;
    /**
     * Null when absent, so iterate only after a null check.
     */
    private List<UserVOListDTO> userVOList;

    public String getOrderStartTime() {
        return orderStartTime;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public int getRemind() {
        return remind;
    }

    public List<UserVOListDTO> getUserVOList() {
        return userVOList;
    }

    public static class UserVOListDTO {
        private int uid;
        private String nickname;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
