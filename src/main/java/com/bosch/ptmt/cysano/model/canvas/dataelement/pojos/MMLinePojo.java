/*
 * Abstract base for straight-line shapes. Its serialized form is the startPoint and endPoint
 * arrays; the MMPoint models at each end, the measurement box and the derived vectors and arcs are
 * @Exclude fields, several of them also transient. Each end has two views, the float array and an
 * MMPoint model whose position getStartPosition and getEndPosition read. Nothing in this class
 * keeps the two views in step.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.pojos;

import android.graphics.RectF;

import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGVector;
import com.bosch.ptmt.cysano.model.dataobject.MMPoint;
import com.bosch.ptmt.cysano.model.dataobject.MMShape;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType;
import com.google.gson.annotations.SerializedName;

public abstract class MMLinePojo extends MMShape {
    @Exclude
    protected CGPoint centerPoint;
    @Exclude
    protected transient MMPoint endPointModel;
    @Exclude
    protected MTMeasurement length;
    @Exclude
    protected RectF measurementBox;
    @Exclude
    protected transient CGVector normalizedVector;
    @Exclude
    protected transient double orientedArc;
    @Exclude
    protected transient MMPoint startPointModel;
    @Exclude
    protected transient double wallArc;
    @Exclude
    protected transient double wallLength;
    @Exclude
    protected transient CGVector wallVector;
    @SerializedName("endPoint")
    protected float[] endPoint;
    @SerializedName("startPoint")
    protected float[] startPoint;

    /**
     * Both ends start as zeroed two-element arrays, but the point models stay null until their
     * setters run.
     */
    public MMLinePojo() {
        this.startPoint = new float[2];
        this.endPoint = new float[2];
    }

    public float[] getEndPoint() {
        return this.endPoint;
    }

    public MMPoint getEndPointModel() {
        return this.endPointModel;
    }

    /**
     * Dereferences endPointModel directly, so it throws NullPointerException until
     * setEndPointModel has supplied a model; getStartPosition has the same precondition.
     */
    public CGPoint getEndPosition() {
        return this.endPointModel.getPosition();
    }

    /**
     * Every call repeats the length lookup over the associated measurements and caches the outcome
     * in length, replacing whatever was there.
     */
    public MTMeasurement getMTMeasurementLength() {
        return this.length = AssociatedMeasurement.getMTMeasurementFromAssociatedMeasurement(MeasuredType.length, getAssociatedMeasurements());
    }

    public RectF getMeasurementBox() {
        return this.measurementBox;
    }

    public float[] getStartPoint() {
        return this.startPoint;
    }

    public MMPoint getStartPointModel() {
        return this.startPointModel;
    }

    public CGPoint getStartPosition() {
        return this.startPointModel.getPosition();
    }

    public void setEndPoint(float[] endPoint) {
        this.endPoint = endPoint;
    }

    public void setEndPointModel(MMPoint endPointModel) {
        this.endPointModel = endPointModel;
    }

    /**
     * Stores the RectF reference itself, so later edits to that rectangle by the caller show up
     * here.
     */
    public void setMeasurementBox(RectF measurementBox) {
        this.measurementBox = measurementBox;
    }

    public void setStartPoint(float[] startPoint) {
        this.startPoint = startPoint;
    }

    public void setStartPointModel(MMPoint startPointModel) {
        this.startPointModel = startPointModel;
    }
}
