/*
 * A line drawn on a photo markup, as the cloud stores it.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base.CloudBaseModel;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudAssociatedMeasurementModel;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A line given by start and end points, each a list of floats whose length is not checked here,
 * with a colour string, a stroke strength and at most one associated measurement.
 */
public class LineModel extends CloudBaseModel<Object> {

    @SerializedName("color")
    private String color;

    @SerializedName("startPoint")
    private List<Float> startPoint;

    @SerializedName("endPoint")
    private List<Float> endPoint;

    /**
     * Boxed, so a stroke strength missing from the JSON reads as null, not 0.
     */
    @SerializedName("strength")
    private Integer strength;

    @SerializedName("associatedMeasurement")
    private CloudAssociatedMeasurementModel associatedMeasurement;

    /**
     * The model type comes from the caller and the name is passed as null. Gson finds no
     * no-argument constructor, so by default it skips this constructor when reading, and both
     * values then come from the JSON.
     */
    public LineModel(String uuid, String modelType) {
        super(uuid, modelType, null);
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<Float> getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(List<Float> startPoint) {
        this.startPoint = startPoint;
    }

    public List<Float> getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(List<Float> endPoint) {
        this.endPoint = endPoint;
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
