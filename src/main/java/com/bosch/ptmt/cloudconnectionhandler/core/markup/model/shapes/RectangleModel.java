/*
 * A rectangle drawn on a photo markup, as the cloud stores it: its four corners in order.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base.CloudBaseModel;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudAssociatedMeasurementModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A rectangle given by four separate corner points, point0 to point3, not an origin and a size, so
 * it can describe a shape that is not axis-aligned. Each point is a list of floats whose length is
 * not checked here.
 */
public class RectangleModel extends CloudBaseModel<Object> {

    @SerializedName("color")
    private String color;

    @SerializedName("point0")
    private List<Float> point0;

    @SerializedName("point1")
    private List<Float> point1;

    @SerializedName("point2")
    private List<Float> point2;

    @SerializedName("point3")
    private List<Float> point3;

    @SerializedName("strength")
    private Integer strength;

    /**
     * Unlike the single associatedMeasurement of LineModel and AngleModel, a rectangle holds a
     * list under a plural key, so several of its elements, each named by measuredElement, can
     * carry measurements at once.
     */
    @SerializedName("associatedMeasurements")
    private List<CloudAssociatedMeasurementModel> associatedMeasurements;

    public RectangleModel(String uuid, String modelType) {
        // The model type comes from the caller and the name is passed as null; the corners,
        // colour, strength and measurements stay null until they are set or read from JSON.
        super(uuid, modelType, null);
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Point getters return the stored list itself, so editing it moves that corner.
     */
    public List<Float> getPoint0() {
        return point0;
    }

    public void setPoint0(List<Float> point0) {
        this.point0 = point0;
    }

    public List<Float> getPoint1() {
        return point1;
    }

    public void setPoint1(List<Float> point1) {
        this.point1 = point1;
    }

    public List<Float> getPoint2() {
        return point2;
    }

    public void setPoint2(List<Float> point2) {
        this.point2 = point2;
    }

    public List<Float> getPoint3() {
        return point3;
    }

    public void setPoint3(List<Float> point3) {
        this.point3 = point3;
    }

    public Integer getStrength() {
        return strength;
    }

    public void setStrength(Integer strength) {
        this.strength = strength;
    }

    public List<CloudAssociatedMeasurementModel> getAssociatedMeasurements() {
        return associatedMeasurements;
    }

    public void setAssociatedMeasurements(List<CloudAssociatedMeasurementModel> associatedMeasurements) {
        this.associatedMeasurements = associatedMeasurements;
    }
}
