/*
 * One part of a compound measurement: its type and the measurement itself.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement;

import com.google.gson.annotations.SerializedName;

public class CloudSubMeasurementModel {
    @SerializedName("type")
    public String type;

    @SerializedName("measurement")
    public CloudMeasurementModel measurement;
}
