/*
 * A measurement tied to one element of a model (e.g. a wall's length), as the cloud stores it.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement;

import com.google.gson.annotations.SerializedName;

public class CloudAssociatedMeasurementModel {
    @SerializedName("measuredElement")
    public String measuredElement;

    @SerializedName("measuredElementParams")
    public CloudMeasuredElementParamsModel measuredElementParams;

    public String getMeasuredElement() {
        return measuredElement;
    }

    public void setMeasuredElement(String measuredElement) {
        this.measuredElement = measuredElement;
    }

    public CloudMeasuredElementParamsModel getMeasuredElementParams() {
        return measuredElementParams;
    }

    public void setMeasuredElementParams(CloudMeasuredElementParamsModel measuredElementParams) {
        this.measuredElementParams = measuredElementParams;
    }
}
