/*
 * The users a stored project belongs to: its owner ("" when not known).
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.project;

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudAuthorizedUsersBean;
import com.google.gson.annotations.SerializedName;

public class AuthorizedUsersBean {
    @SerializedName("owner")
    private String owner;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * The local form of the cloud bean; null for null.
     */
    public static AuthorizedUsersBean map(CloudAuthorizedUsersBean cloudBean) {
        if (cloudBean == null) {
            return null;
        }
        AuthorizedUsersBean bean = new AuthorizedUsersBean();
        bean.setOwner(cloudBean.getOwner());
        return bean;
    }
}
