/*
 * One colleague as uid, nickname and avatar URL, read through getters only; uid stays 0 and the
 * strings null unless they are filled by other means.
 */
package com.gizwits.realviewcam.http.openApiRequest.task.bean;

/**
 * A member of the current company.
 */
public class Colleague {
    private int uid;
    private String nickname;
    private String headImgUrl;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
