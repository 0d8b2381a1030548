/*
 * How an element of a model was measured: the state (e.g. measured, none) and the measurement.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement;

import com.google.gson.annotations.SerializedName;

public class CloudMeasuredElementParamsModel {
    @SerializedName("state")
    public String state;

    @SerializedName("measurement")
    public CloudMeasurementModel measurement;
}
