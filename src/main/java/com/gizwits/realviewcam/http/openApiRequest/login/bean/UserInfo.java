/*
 * Profile and quota of the signed-in user: identity strings, account status flags, minute counters
 * and a nested CaptureInfoVo with live seconds. All fields are public, and the getters only return
 * them.
 */
package com.gizwits.realviewcam.http.openApiRequest.login.bean;

/**
 * The signed-in user (public fields: the old screens parse it with fastjson).
 */
public class UserInfo {
    public String nickname;
    public String userCode;
    public String headImgUrl;
    public String phone;
    /** 1 while a deletion of the account is pending. */
    public int destroyStatus;
    public boolean activated;
    /**
     * totalMinutes and availableMinutes are independent ints; nothing here keeps available at or
     * below total.
     */
    public int totalMinutes;
    public int availableMinutes;
    /**
     * Null when absent, so check getCaptureInfoVo() before reading its seconds.
     */
    public CaptureInfoVo captureInfoVo;

    public String getNickname() {
        return nickname;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getPhone() {
        return phone;
    }

    public int getDestroyStatus() {
        return destroyStatus;
    }

    public boolean isActivated() {
        return activated;
    }

    public int getTotalMinutes() {
        return totalMinutes;
    }

    public int getAvailableMinutes() {
        return availableMinutes;
    }

    public CaptureInfoVo getCaptureInfoVo() {
        return captureInfoVo;
    }

    public static class CaptureInfoVo {
        /**
         * Seconds as a long, while the outer counters are whole minutes; for example, 90 here must
         * be divided by 60 before it can be compared with availableMinutes.
         */
        public long liveFhdAvailableSeconds;

        public long getLiveFhdAvailableSeconds() {
            return liveFhdAvailableSeconds;
        }
    }
}
