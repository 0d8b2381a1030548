/*
 * Tracks one multi-packet distance measurement that is in progress. Callers open it with a
 * measurement ID, a device UUID and a model, test each incoming packet with belongsTo, record with
 * markCreated that the result exists on the model, and reset it when done. Calling open again
 * replaces the previous session without a reset.
 */
package com.bosch.ptmt.cysano.bluetooth.impl;

import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.utils.Logger;

/**
 * Holds the correlation state for a multi-packet distance measurement session,
 * identified by its measurement ID.
 *
 * <p>Lifecycle:
 * <ol>
 *   <li>{@code new MultiPacketSession()} — inactive, {@link #isActive()} returns {@code false}.</li>
 *   <li>{@link #open} — starts tracking a measurement ID.</li>
 *   <li>{@link #reset} — returns to the inactive state.</li>
 * </ol>
 */
class MultiPacketSession {

    private static final String TAG = "MultiPacketSession";

    /**
     * -1 marks that no session is open, so a real measurement ID of -1 can never be matched.
     */
    private int measId = -1;
    private String uuid = null;
    private DistanceMeasurementModel model = null;
    private boolean created = false;

    /**
     * Open the session for the given measurement ID.
     *
     * @param measId correlation identifier of the measurement
     * @param uuid   device UUID
     * @param model  measurement model to receive result rows
     */
    void open(int measId, String uuid, DistanceMeasurementModel model) {
        this.measId = measId;
        this.uuid = uuid;
        this.model = model;
        // Clears the created flag so a reopened session starts with no result.
        this.created = false;
        Logger.d(TAG, "Session opened. measId=" + measId + ", uuid=" + uuid);
    }

    /** Reset to inactive state. */
    void reset() {
        if (measId != -1) {
            Logger.d(TAG, "Session reset. measId=" + measId);
        }
        measId = -1;
        uuid = null;
        model = null;
        created = false;
    }

    /** {@code true} if a session is currently open. */
    boolean isActive() {
        // Opening with a null model leaves the session inactive, so belongsTo then returns false
        // for every ID.
        return measId != -1 && model != null;
    }

    /**
     * Returns {@code true} only if a session is open and the incoming measurement ID matches it.
     */
    boolean belongsTo(int incomingMeasId) {
        return isActive() && measId == incomingMeasId;
    }

    /** Mark that the result has been created on the model. */
    void markCreated() {
        // Not guarded by isActive, so this also sets the flag on an inactive session; the next
        // open or reset clears it.
        created = true;
    }

    int getMeasId() {
        return measId;
    }

    String getUuid() {
        return uuid;
    }

    DistanceMeasurementModel getModel() {
        return model;
    }

    boolean isCreated() {
        return created;
    }
}
