package com.gizwits.realviewcam.http.openApiRequest.login.bean;

/**
 * Session handed out by the sign-in requests. needSetPassword is true when the account still has
 * to set its nickname and password (a first sign-in by SMS code).
 */
public class OpenApiLoginResult {
    private String token;
    private int uid;
    private int companyId;
    private String userCode;
    private String nickname;
    private boolean needSetPassword;

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isNeedSetPassword() {
        return needSetPassword;
    }
}
