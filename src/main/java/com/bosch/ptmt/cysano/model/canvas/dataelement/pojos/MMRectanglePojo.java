/*
 * Abstract base for four-cornered shapes that can report an area and a volume. Only the corner
 * arrays pointA to pointD are named for serialization. The MMPoint corners point1 to point4, the
 * previous area and volume, the vectors and the wall length are @Exclude fields with no setters
 * here, so only subclasses or package classes assign them. Area and volume are each fetched on
 * demand from the associated measurements inherited from MMShape.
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

public abstract class MMRectanglePojo extends MMShape {
    @Exclude
    protected MTMeasurement area;
    @Exclude
    protected double measureEndArc;
    @Exclude
    protected double measureStartArc;
    @Exclude
    protected CGVector normalizedVector;
    @Exclude
    protected MMPoint point1;
    @Exclude
    protected MMPoint point2;
    @Exclude
    protected MMPoint point3;
    @Exclude
    protected MMPoint point4;
    @Exclude
    protected MTMeasurement prevArea;
    @Exclude
    protected MTMeasurement prevVolume;
    @Exclude
    protected MTMeasurement volume;
    @Exclude
    protected double wallLength;
    @Exclude
    protected CGVector wallVector;
    @SerializedName("pointA")
    protected float[] pointA;
    @SerializedName("pointB")
    protected float[] pointB;
    @SerializedName("pointC")
    protected float[] pointC;
    @SerializedName("pointD")
    protected float[] pointD;

    /**
     * The four corner arrays begin as zeroed two-element arrays, so on a fresh rectangle every
     * corner holds the same values.
     */
    public MMRectanglePojo() {
        this.pointA = new float[2];
        this.pointB = new float[2];
        this.pointC = new float[2];
        this.pointD = new float[2];
    }

    /**
     * Looks the area up by MeasuredType.area on each call and stores the result in area;
     * getMTMeasurementVolume does the same for volume, and neither touches prevArea or prevVolume.
     */
    public MTMeasurement getMTMeasurementArea() {
        return this.area = AssociatedMeasurement.getMTMeasurementFromAssociatedMeasurement(MeasuredType.area, getAssociatedMeasurements());
    }

    public MTMeasurement getMTMeasurementVolume() {
        return this.volume = AssociatedMeasurement.getMTMeasurementFromAssociatedMeasurement(MeasuredType.volume, getAssociatedMeasurements());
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

    public MMPoint getPoint4() {
        return this.point4;
    }

    public float[] getPointA() {
        return this.pointA;
    }

    public float[] getPointB() {
        return this.pointB;
    }

    public float[] getPointC() {
        return this.pointC;
    }

    public float[] getPointD() {
        return this.pointD;
    }

    /**
     * Corner setters store the given array itself, not a copy, and have no null check, so null
     * replaces the preallocated corner.
     */
    public void setPointA(float[] pointA) {
        this.pointA = pointA;
    }

    public void setPointB(float[] pointB) {
        this.pointB = pointB;
    }

    public void setPointC(float[] pointC) {
        this.pointC = pointC;
    }

    public void setPointD(float[] pointD) {
        this.pointD = pointD;
    }
}
