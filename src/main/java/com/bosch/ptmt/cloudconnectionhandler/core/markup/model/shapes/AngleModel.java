/*
 * An angle drawn on a photo markup, as the cloud stores it: the vertex is endPoint1.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base.CloudBaseModel;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudAssociatedMeasurementModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * An angle given by three points, each a list of floats whose length this class does not check,
 * with a colour string, a stroke strength and at most one associated measurement.
 */
public class AngleModel extends CloudBaseModel<Object> {

    @SerializedName("color")
    private String color;

    @SerializedName("startPoint")
    private List<Float> startPoint;

    @SerializedName("endPoint1")
    private List<Float> endPoint1;

    @SerializedName("endPoint2")
    private List<Float> endPoint2;

    /**
     * Boxed, so a stroke strength missing from the JSON reads as null, not 0.
     */
    @SerializedName("strength")
    private Integer strength;

    /**
     * A single measurement under the singular key, where RectangleModel keeps a list under a
     * plural key.
     */
    @SerializedName("associatedMeasurement")
    private CloudAssociatedMeasurementModel associatedMeasurement;

    public AngleModel(String uuid, String modelType) {
        // The caller chooses the model type, unlike CloudMeasurementModel, which fixes its own.
        // The name is passed as null, so it stays null unless it is set later or read from JSON.
        super(uuid, modelType, null);
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Point getters return the stored lists themselves, so changing a returned list moves that
     * point of the angle.
     */
    public List<Float> getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(List<Float> startPoint) {
        this.startPoint = startPoint;
    }

    public List<Float> getEndPoint1() {
        return endPoint1;
    }

    public void setEndPoint1(List<Float> endPoint1) {
        this.endPoint1 = endPoint1;
    }

    public List<Float> getEndPoint2() {
        return endPoint2;
    }

    public void setEndPoint2(List<Float> endPoint2) {
        this.endPoint2 = endPoint2;
    }

    public Integer getStrength() {
        return strength;
    }

    public void setStrength(Integer strength) {
        this.strength = strength;
    }

    public CloudAssociatedMeasurementModel getAssociatedMeasurement() {
        return associatedMeasurement;
    }

    public void setAssociatedMeasurement(CloudAssociatedMeasurementModel associatedMeasurement) {
        this.associatedMeasurement = associatedMeasurement;
    }
}
