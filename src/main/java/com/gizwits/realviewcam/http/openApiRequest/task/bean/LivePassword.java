package com.gizwits.realviewcam.http.openApiRequest.task.bean;

/**
 * Password of a shared live, null when none is needed.
 */
public class LivePassword {
    private String password;

    public String getPassword() {
        return password;
    }
}
