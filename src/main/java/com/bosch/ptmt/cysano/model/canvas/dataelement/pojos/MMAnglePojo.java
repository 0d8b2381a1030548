/*
 * Abstract base for angle shapes defined by three points. Only startPoint, middlePoint and
 * endPoint carry serialized names; every other field is marked @Exclude and holds working geometry
 * such as MMPoint models, vectors, arcs and wall length. Most of these have no setter here, so
 * only subclasses or classes in this package can assign them. The angle measurement is not kept on
 * its own but looked up from the associated measurements inherited from MMShape each time it is
 * asked for.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.pojos;

import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cysano.model.CGVector;
import com.bosch.ptmt.cysano.model.dataobject.MMPoint;
import com.bosch.ptmt.cysano.model.dataobject.MMShape;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType;
import com.google.gson.annotations.SerializedName;

import com.bosch.ptmt.cysano.enums.WallTouchPos;

public abstract class MMAnglePojo extends MMShape {
    @Exclude
    protected MTMeasurement angle;
    @Exclude
    protected double measureEndArc;
    @Exclude
    protected double measureStartArc;
    @Exclude
    protected CGVector normalizedVector;
    @Exclude
    protected double orientedArc;
    @Exclude
    protected MMPoint point1;
    @Exclude
    protected MMPoint point2;
    @Exclude
    protected MMPoint point3;
    /**
     * Also transient, so Java serialization skips it too; outside the package and subclasses it
     * changes only through setSideSelection.
     */
    @Exclude
    private transient WallTouchPos sideSelection;
    @Exclude
    protected double wallArc;
    @Exclude
    protected double wallLength;
    @Exclude
    protected CGVector wallVector;
    @SerializedName("endPoint")
    protected float[] endPoint;
    @SerializedName("middlePoint")
    protected float[] middlePoint;
    @SerializedName("startPoint")
    protected float[] startPoint;

    public MMAnglePojo() {
        // Each serialized point starts as a zeroed two-element array, so the getters return a
        // non-null array until a setter replaces it.
        this.startPoint = new float[2];
        this.middlePoint = new float[2];
        this.endPoint = new float[2];
    }

    public float[] getEndPoint() {
        return this.endPoint;
    }

    public boolean isConnected() {
        return false;
    }

    /**
     * Repeats the lookup on every call and overwrites angle with its result, so the field holds
     * only what the last call found.
     */
    public MTMeasurement getMTMeasurementAngle() {
        return this.angle = AssociatedMeasurement.getMTMeasurementFromAssociatedMeasurement(MeasuredType.angle, getAssociatedMeasurements());
    }

    public float[] getMiddlePoint() {
        return this.middlePoint;
    }

    public MMPoint getPoint1() {
        return this.point1;
    }

    public MMPoint getPoint2() {
        return this.point2;
    }

    public MMPoint getPoint3() {
        return this.point3;
    }

    public WallTouchPos getSideSelection() {
        return this.sideSelection;
    }

    public float[] getStartPoint() {
        return this.startPoint;
    }

    public double getWallLength() {
        return this.wallLength;
    }

    /**
     * Setters keep the caller's array rather than a copy, so later writes to that array move this
     * point too; passing null replaces the preallocated array.
     */
    public void setEndPoint(float[] endPoint) {
        this.endPoint = endPoint;
    }

    public void setMiddlePoint(float[] middlePoint) {
        this.middlePoint = middlePoint;
    }

    public void setSideSelection(WallTouchPos angleSide) {
        this.sideSelection = angleSide;
    }

    public void setStartPoint(float[] startPoint) {
        this.startPoint = startPoint;
    }
}
