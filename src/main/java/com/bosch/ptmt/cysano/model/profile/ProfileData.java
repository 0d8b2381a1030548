/*
 * Holds a user's id, display name and list of company details as a plain bean. Every field starts
 * null, and each setter stores its argument by reference without checking it.
 */
package com.bosch.ptmt.cysano.model.profile;

import java.util.List;

public class ProfileData {
    private List<CompanyDetails> companyDetails;
    private String userId;
    private String userName;

    public List<CompanyDetails> getCompanyDetails() {
        return companyDetails;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCompanyDetails(List<CompanyDetails> companyDetails) {
        this.companyDetails = companyDetails;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
