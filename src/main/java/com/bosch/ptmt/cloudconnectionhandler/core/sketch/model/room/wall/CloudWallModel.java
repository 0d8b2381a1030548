/*
 * Holds one wall of a room sketch as a JSON-mapped data object: two float-array end points, a list
 * of geometric entities, associated measurements and a CloudWallReference bundling the objects
 * placed on the wall. Identity fields go to CloudNonReferenceModel through the constructor. Every
 * other field stays null until its setter runs or Gson fills it.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base.CloudNonReferenceModel;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudAssociatedMeasurementModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CloudWallModel extends CloudNonReferenceModel {

    protected float[] startPoint;
    protected float[] endPoint;
    /**
     * Gson reads and writes this list under the JSON key "entities", so the Java name roofSlope
     * never appears in the payload. Renaming the field is harmless, but changing the annotation
     * alters the wire format.
     */
    @SerializedName("entities")
    protected List<CloudGeometricEntity> roofSlope;
    protected List<CloudAssociatedMeasurementModel> associatedMeasurements;
    protected CloudWallReference references;

    public CloudWallModel(String globalId, String globalClassId, String name) {
        super(globalId, globalClassId, name);
    }

    public float[] getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(float[] startPoint) {
        this.startPoint = startPoint;
    }

    public float[] getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(float[] endPoint) {
        this.endPoint = endPoint;
    }

    public List<CloudGeometricEntity> getRoofSlope() {
        return roofSlope;
    }

    public void setRoofSlope(List<CloudGeometricEntity> roofSlope) {
        this.roofSlope = roofSlope;
    }

    public List<CloudAssociatedMeasurementModel> getAssociatedMeasurements() {
        return associatedMeasurements;
    }

    public void setAssociatedMeasurements(List<CloudAssociatedMeasurementModel> associatedMeasurements) {
        this.associatedMeasurements = associatedMeasurements;
    }

    public CloudWallReference getReferences() {
        return references;
    }

    public void setReferences(CloudWallReference references) {
        this.references = references;
    }
}
