/*
 * A sketch (floor plan) as the cloud stores it: the base fields, its place on the canvas and what
 * it refers to.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base.CloudBaseModel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.AttachableProperties;
import com.google.gson.annotations.SerializedName;

public class CloudSketchModel extends CloudBaseModel<CloudSketchReferences> {

    @SerializedName("attachableProperties")
    private AttachableProperties attachableProperties;

    public CloudSketchModel(String uuid, String modelType, String name) {
        super(uuid, modelType, name);
    }

    public AttachableProperties getAttachableProperties() {
        return attachableProperties;
    }

    public void setAttachableProperties(AttachableProperties attachableProperties) {
        this.attachableProperties = attachableProperties;
    }
}
