/*
 * A cloud model whose references are not typed by the base (subclasses keep their own).
 */
package com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base;

public class CloudNonReferenceModel extends CloudBaseModel<Object> {
    public CloudNonReferenceModel(String uuid, String modelType, String name) {
        super(uuid, modelType, name);
    }
}
