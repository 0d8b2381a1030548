/*
 * Holds the state that sketch shapes share. Wall strength, hex colour and associated measurements
 * are serialized under their SerializedName keys. Selection, the current measurement value and
 * mode, and the modified flag are marked Exclude, and most are transient, so they stay in memory
 * only. Subclasses supply the colour and strength setters, which in MMRectangle also record undo
 * entries, while the measurement accessors here just read and write the shared fields.
 */
package com.bosch.ptmt.cysano.model.dataobject;

import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cysano.model.dataobject.photomarkup.Selectable;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.ui.overview.OverviewItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;

/**
 * Base class for all MMShapes
 */
public abstract class MMShape extends OverviewItem implements Selectable {
    /**
     * Log tag, used by MMRectangle when loading a rectangle fails.
     */
    @Exclude
    protected static final transient String TAG_SHAPE = "MMShape";

    @SerializedName("strength")
    protected int strength;
    @SerializedName("hexColorString")
    protected String hexColorString;
    /**
     * Subclasses must initialise this list; addAssociatedMeasurements silently ignores additions
     * while it is null.
     */
    @SerializedName("associatedMeasurement")
    public List<AssociatedMeasurement> associatedMeasurements;

    @Exclude
    protected boolean selected;
    /**
     * This one field backs both getMeasuredLength and getMeasureValue.
     */
    @Exclude
    protected transient double measuredLength;
    @Exclude
    protected transient MTMeasurementMode measurementMode;
    @Exclude
    protected transient boolean isModifiedItem;

    public abstract void setWallColor(String hexColorString);

    public abstract void setWallStrength(int strength);

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<AssociatedMeasurement> getAssociatedMeasurements() {
        return associatedMeasurements;
    }

    public void setAssociatedMeasurements(List<AssociatedMeasurement> associatedMeasurements) {
        this.associatedMeasurements = associatedMeasurements;
    }

    public void addAssociatedMeasurements(AssociatedMeasurement associatedMeasurements) {
        if (this.associatedMeasurements != null) {
            this.associatedMeasurements.add(associatedMeasurements);
        }
    }

    public int getStrength() {
        return strength;
    }

    public String getWallColor() {
        return hexColorString;
    }

    public double getMeasuredLength() {
        return measuredLength;
    }

    public MTMeasurementMode getMeasurementType() {
        return measurementMode;
    }

    public void setMeasurementType(MTMeasurementMode mode) {
        this.measurementMode = mode;
    }

    public double getMeasureValue() {
        return measuredLength;
    }

    public void setMeasureValue(double length) {
        // Equal values are skipped here; MMRectangle overrides this method to always recompute.
        if (measuredLength == length) return;
        measuredLength = length;
    }

    public boolean isModified() {
        return isModifiedItem;
    }

    public void setModified(boolean isModified) {
        this.isModifiedItem = isModified;
        // Only setting the flag refreshes modifiedDate; clearing it keeps the last modification
        // time.
        if (isModified) {
            modifiedDate = DateUtils.getCurrentDateTime();
        }
    }
}
