/*
 * A persisted measurement record holding type, unit, value, device modes and nested
 * sub-measurements keyed by string. Loading, deleting and duplicating go through OverviewItem's
 * static helpers with this class's shared provider, and getPersistence/getProvider hand the same
 * static instances to the base class. As an AnalyticsSink it turns the value into a per-unit
 * bucket and event fields in getData. save sends a tracking event before delegating to the base
 * save.
 */
package com.bosch.ptmt.cysano.model.measurement;

import app.measurement.BleStateHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tracking.BucketValue;
import app.tracking.AnalyticsSink;
import app.tracking.TrackingHelper;
import app.util.ColorUtils;
import app.util.WallMeasurementUtils;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cysano.data.persistence.Persistence;
import com.bosch.ptmt.cysano.data.persistence.PersistenceKt;
import com.bosch.ptmt.cysano.data.persistence.provider.Provider;
import com.bosch.ptmt.cysano.data.persistence.provider.Providers;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTBaseUnit;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceOperatorMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceReference;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType;
import com.bosch.ptmt.cysano.ui.overview.OverviewItem;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MTMeasurement extends OverviewItem implements DataItem, AnalyticsSink {

    /**
     * Both are static, so all instances share one persistence and one provider.
     */
    private static final Persistence<MTMeasurement> PERSISTENCE = PersistenceKt.getMtMeasurementPersistence();
    private static final Provider<MTMeasurement> PROVIDER = Providers.getMtMeasurementProvider();

    /**
     * Sort keys for getComparator; the sign of the argument picks the direction.
     */
    public static final int SORT_BY_CREATED = 2;
    private static final int SORT_BY_MODIFIED = 3;

    @Exclude
    private String measurementName;

    /**
     * Gson uses these names as the JSON keys.
     */
    @SerializedName("measurementType")
    private MTMeasurementType measurementType;

    @SerializedName("unit")
    private MTBaseUnit unit;

    @SerializedName("value")
    private Double value;

    @SerializedName("deviceOperatorMode")
    private MTDeviceOperatorMode deviceOperatorMode;

    @SerializedName("measurementMode")
    private MTMeasurementMode measurementMode;

    @SerializedName("deviceReference")
    private MTDeviceReference deviceReference;

    @SerializedName("subMeasurements")
    private Map<String, MTMeasurement> subMeasurements;

    @Exclude
    private String connectedBTDeviceName = "";

    public MTMeasurement() {
        super();
        // Passing the generated string through UUID.fromString rejects anything not in UUID form
        // and, via toString, gives the canonical lowercase text.
        this.uuid = (UUID.fromString(ColorUtils.generateUuid())).toString();
        this.modelType = "measurement";
    }

    public static Comparator<MTMeasurement> getComparator(final int comparator) {
        return (m1, m2) -> {
            // abs lets +key and -key reach the same case. For 2 the factor is 1 and m2 is compared
            // to m1, so the newest created comes first; -2 reverses that. For 3 the factor is -1
            // on m1 vs m2, so the newest modified also comes first; -3 gives oldest first. Any
            // other value ranks all items equal.
            switch (Math.abs(comparator)) {
                case SORT_BY_CREATED:
                    return (comparator <= 0 ? -1 : 1) * m2.createdDate.compareTo(m1.createdDate);
                case SORT_BY_MODIFIED:
                    return (comparator > 0 ? -1 : 1) * m1.modifiedDate.compareTo(m2.modifiedDate);
                default:
                    return 0;
            }
        };
    }

    public static boolean delete(@NonNull final String uuid) {
        return OverviewItem.delete(uuid, PROVIDER);
    }

    @Nullable
    public static MTMeasurement duplicate(@NonNull final String uuid) {
        return OverviewItem.duplicate(uuid, PROVIDER);
    }

    /**
     * False when there is no reference or the reference has no value; otherwise
     * WallMeasurementUtils.isDifferent decides.
     */
    public static boolean isDisproportional(final double value, @Nullable final MTMeasurement referenceMeasurement) {
        return referenceMeasurement != null && referenceMeasurement.getValue() != null && WallMeasurementUtils.isDifferent(value, referenceMeasurement.getValue());
    }

    @Nullable
    public static MTMeasurement load(@NonNull final String uuid) {
        return OverviewItem.load(uuid, PROVIDER);
    }

    /**
     * Bucket width for analytics by unit, for example 5.0 for squareMeters; a null unit, or one
     * not listed, gives 0.0. Only the argument is read, not this object's unit.
     */
    public double getBucketSize(final MTBaseUnit unit) {
        if (unit != null) {
            switch (unit) {
                case meters:
                    return 1.0;
                case celsius:
                    return 1.0;
                case degrees:
                    return 1.0;
                case squareMeters:
                    return 5.0;
                case cubicMeters:
                    return 10.0;
            }
        }

        return 0.0;
    }

    @NonNull
    public String getConnectedBTDeviceName() {
        return this.connectedBTDeviceName;
    }

    @Override
    public Map<String, Object> getData() {
        double bucketSize = getBucketSize(getUnit());
        final BucketValue bucketValue = new BucketValue(bucketSize);
        String bucket = bucketValue.format(bucketValue.quantize(this.getValue()));
        String event_label = getUnit() + " - " + bucket;
        Map<String, Object> analyticsData = new HashMap<String, Object>();

        // With no measurement type the returned map is empty.
        if (getMeasurementType() != null) {
            // Device measurements report the formatted Bluetooth device name; any other type
            // counts as manual input.
            String event_action = getMeasurementType().equals(MTMeasurementType.device) ? "Tool - " + BleStateHelper.formatDeviceName(getConnectedBTDeviceName()) : "Manual - Input Field";
            analyticsData.put("event_action", event_action);
            analyticsData.put("event_label", event_label);
            // Math.round gives a long that is cast to int, so 2.6 becomes 3; the value must be
            // non-null here, or the unboxing throws.
            analyticsData.put("event_value", (int) Math.round(this.getValue()));
        }

        return analyticsData;
    }

    public MTDeviceOperatorMode getDeviceOperatorMode() {
        return this.deviceOperatorMode;
    }

    public MTDeviceReference getDeviceReference() {
        return this.deviceReference;
    }

    public MTMeasurementMode getMeasurementMode() {
        return this.measurementMode;
    }

    public String getMeasurementName() {
        return this.measurementName;
    }

    public MTMeasurementType getMeasurementType() {
        return this.measurementType;
    }

    @Override
    public Persistence<MTMeasurement> getPersistence() {
        return PERSISTENCE;
    }

    @Override
    public Provider<MTMeasurement> getProvider() {
        return PROVIDER;
    }

    public Map<String, MTMeasurement> getSubMeasurements() {
        return this.subMeasurements;
    }

    public MTBaseUnit getUnit() {
        return unit;
    }

    public Double getValue() {
        return this.value;
    }

    @Override
    public boolean save() {
        // The event is sent before saving, so it is tracked whatever super.save returns.
        TrackingHelper.track("Measurement Input", inject("", "event_action"));
        return super.save();
    }

    public void setConnectedBTDeviceName(@NonNull String btDeviceName) {
        this.connectedBTDeviceName = btDeviceName;
    }

    public void setDeviceOperatorMode(MTDeviceOperatorMode deviceOperatorMode) {
        this.deviceOperatorMode = deviceOperatorMode;
    }

    public void setDeviceReference(MTDeviceReference deviceReference) {
        this.deviceReference = deviceReference;
    }

    public void setMeasurementMode(MTMeasurementMode measurementMode) {
        this.measurementMode = measurementMode;
    }

    public void setMeasurementName(String measurementName) {
        this.measurementName = measurementName;
    }

    public void setMeasurementType(MTMeasurementType measurementType) {
        this.measurementType = measurementType;
    }

    public void setSubMeasurements(Map<String, MTMeasurement> subMeasurements) {
        this.subMeasurements = subMeasurements;
    }

    public void setUnit(MTBaseUnit unit) {
        this.unit = unit;
    }

    public void setValue(final Double value) {
        this.value = value;
    }
}
