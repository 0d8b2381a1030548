/*
 * Base of the models exchanged with the cloud: the fields of CloudNonReferenceModel and the
 * references of the model (type R: lists of referenced uuids per model type).
 */
package com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base;

import com.google.gson.annotations.SerializedName;

public class CloudBaseModel<R> extends CloudNonReferenceModel {

    @SerializedName("references")
    protected R references;

    public CloudBaseModel(String uuid, String modelType, String name) {
        super(uuid, modelType, name);
    }

    public R getReferences() {
        return references;
    }

    public void setReferences(R references) {
        this.references = references;
    }
}
