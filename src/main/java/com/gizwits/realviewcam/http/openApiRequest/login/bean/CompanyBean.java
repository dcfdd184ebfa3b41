/*
 * Holds a company's id and name with getters only; companyId stays 0 and companyName null unless
 * they are set by other means.
 */
package com.gizwits.realviewcam.http.openApiRequest.login.bean;

/**
 * One company of the signed-in user.
 */
public class CompanyBean {
    private int companyId;
    private String companyName;

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
