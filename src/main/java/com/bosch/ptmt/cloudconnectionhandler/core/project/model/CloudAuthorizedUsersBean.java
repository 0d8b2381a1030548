/*
 * The users a cloud project is shared with: its owner.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.project.model;

import com.google.gson.annotations.SerializedName;

public class CloudAuthorizedUsersBean {
    @SerializedName("owner")
    private String owner;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
