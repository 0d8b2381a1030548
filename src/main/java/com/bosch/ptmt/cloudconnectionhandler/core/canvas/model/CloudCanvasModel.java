/*
 * A canvas as the cloud stores it: the base fields, what it refers to, its raw size, the part
 * that was in view, its place when attached elsewhere and its flags (read-only, offline-only).
 */
package com.bosch.ptmt.cloudconnectionhandler.core.canvas.model;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base.CloudBaseModel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.AttachableProperties;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ViewRect;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CloudCanvasModel extends CloudBaseModel<CloudCanvasReferences> {

    @SerializedName("rawSize")
    public List<Float> rawSize;

    @SerializedName("viewRect")
    public ViewRect viewRect;

    @SerializedName("attachableProperties")
    public AttachableProperties attachableProperties;

    @SerializedName("isOfflineOnly")
    public boolean isOfflineOnly;

    @SerializedName("readOnly")
    private boolean readOnly;

    public CloudCanvasModel(String uuid, String name) {
        super(uuid, "canvas", name);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
