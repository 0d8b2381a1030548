/*
 * The manager of the measurements received from the connected measuring tool or entered by hand
 * in this session: one shared list that the measurement screens show and edit.
 */
package com.bosch.ptmt.cysano.mtmeasurement

import com.bosch.ptmt.cysano.model.measurement.MTMeasurement

interface IMeasurementManager {

    /**
     * The live list, newest first; screens keep and read it.
     */
    fun getMtMeasurements(): MutableList<MTMeasurement>

    /**
     * A new or edited measurement: stored and put at the top of the list (replacing the entry with
     * its UUID).
     */
    fun onMeasurementItemAdded(measurement: MTMeasurement)

    /**
     * Removes the measurement from the list; the stored measurement stays.
     */
    fun onMeasurementItemDeleted(measurement: MTMeasurement)

    /**
     * Empties the list of the given measurements.
     */
    fun onMeasurementListCleared(measurements: MutableList<MTMeasurement>)

    /**
     * added: the measurement is inserted at index (clamped to the list); otherwise it is removed.
     */
    fun onMeasurementListChanged(measurement: MTMeasurement, added: Boolean, index: Int)
}
