/*
 * A measurement as the cloud stores it: its type (manual or from a device), value, unit, the
 * device reference and operator mode it was taken with, and its sub-measurements.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base.CloudBaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A measurement as the cloud stores it, and also the type held inside each sub-measurement, so one
 * measurement can nest others to any depth. Every field below is an object type, so any of them
 * may be null after reading.
 */
public class CloudMeasurementModel extends CloudBaseModel<Object> {

    @SerializedName("measurementType")
    private String measurementType;

    /**
     * Boxed, so a missing value reads as null rather than 0.0; unboxing a null from getValue into
     * a double throws.
     */
    @SerializedName("value")
    private Double value;

    @SerializedName("unit")
    private String unit;

    @SerializedName("deviceReference")
    private String deviceReference;

    @SerializedName("deviceOperatorMode")
    private String deviceOperatorMode;

    /**
     * Each entry holds another CloudMeasurementModel; the getter returns this list itself, and the
     * setter stores the list it is given, so later changes to either list show here.
     */
    @SerializedName("subMeasurements")
    private List<CloudSubMeasurementModel> subMeasurements;

    public CloudMeasurementModel(String uuid, String name) {
        // Fixes the model type to "measurement". Gson finds no no-argument constructor here, so by
        // default it builds parsed instances without calling this one, and a parsed model keeps
        // whatever type its JSON gives.
        super(uuid, "measurement", name);
    }

    public String getMeasurementType() {
        return measurementType;
    }

    public void setMeasurementType(String measurementType) {
        this.measurementType = measurementType;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDeviceReference() {
        return deviceReference;
    }

    public void setDeviceReference(String deviceReference) {
        this.deviceReference = deviceReference;
    }

    public String getDeviceOperatorMode() {
        return deviceOperatorMode;
    }

    public void setDeviceOperatorMode(String deviceOperatorMode) {
        this.deviceOperatorMode = deviceOperatorMode;
    }

    public List<CloudSubMeasurementModel> getSubMeasurements() {
        return subMeasurements;
    }

    public void setSubMeasurements(List<CloudSubMeasurementModel> subMeasurements) {
        this.subMeasurements = subMeasurements;
    }
}
