/*
 * A project as the cloud stores it: the base fields, its canvases as references, who owns it, its
 * client details and its flags (demo, read-only, offline-only, home workspace).
 */
package com.bosch.ptmt.cloudconnectionhandler.core.project.model;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base.CloudBaseModel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ProjectCustomerModel;
import com.google.gson.annotations.SerializedName;

/**
 * Its four flags are primitive booleans, so a key that is absent or null in the JSON reads as
 * false, and false is always written out, not omitted.
 */
public class CloudProjectModel extends CloudBaseModel<CloudProjectReferences> {

    @SerializedName("authorizedUsers")
    private CloudAuthorizedUsersBean authorizedUsers;

    /**
     * Stored under the JSON key clientDetails, although the field and its accessors use the name
     * projectCustomerModel.
     */
    @SerializedName("clientDetails")
    private ProjectCustomerModel projectCustomerModel;

    @SerializedName("isDemo")
    private boolean isDemo;

    @SerializedName("readOnly")
    private boolean readOnly;

    @SerializedName("isOfflineOnly")
    private boolean isOfflineOnly;

    @SerializedName("isHomeWorkspace")
    private boolean isHomeWorkspace;

    public CloudProjectModel(String uuid, String name) {
        // Fixes the model type to "project". There is no no-argument constructor here, so Gson by
        // default builds parsed projects without calling this one, and their type comes from the
        // JSON.
        super(uuid, "project", name);
    }

    public CloudAuthorizedUsersBean getAuthorizedUsers() {
        return authorizedUsers;
    }

    public void setAuthorizedUsers(CloudAuthorizedUsersBean authorizedUsers) {
        this.authorizedUsers = authorizedUsers;
    }

    public ProjectCustomerModel getProjectCustomerModel() {
        return projectCustomerModel;
    }

    public void setProjectCustomerModel(ProjectCustomerModel projectCustomerModel) {
        this.projectCustomerModel = projectCustomerModel;
    }

    public boolean isDemo() {
        return isDemo;
    }

    /**
     * isDemo, getIsDemo and getDemo all read the same field, and setDemo and setIsDemo both write
     * it, so each getter and each setter can be used in place of the others.
     */
    public boolean getIsDemo() {
        return isDemo;
    }

    public boolean getDemo() {
        return isDemo;
    }

    public void setDemo(boolean demo) {
        isDemo = demo;
    }

    public void setIsDemo(boolean demo) {
        isDemo = demo;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * isReadOnly and getReadOnly return the same field; only setReadOnly writes it.
     */
    public boolean getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isOfflineOnly() {
        return isOfflineOnly;
    }

    public boolean getOfflineOnly() {
        return isOfflineOnly;
    }

    public void setOfflineOnly(boolean offlineOnly) {
        isOfflineOnly = offlineOnly;
    }

    public boolean isHomeWorkspace() {
        return isHomeWorkspace;
    }

    public boolean getHomeWorkspace() {
        return isHomeWorkspace;
    }

    public void setHomeWorkspace(boolean homeWorkspace) {
        isHomeWorkspace = homeWorkspace;
    }

    /**
     * Despite the plural name, it writes the same isHomeWorkspace field as setHomeWorkspace.
     */
    public void setIsHomeWorkspaces(boolean homeWorkspace) {
        isHomeWorkspace = homeWorkspace;
    }
}
