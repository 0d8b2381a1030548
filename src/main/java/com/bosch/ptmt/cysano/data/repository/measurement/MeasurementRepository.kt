/*
 * Declares the storage contract for measurements, keyed by uuid: reads, saves, deletes, listing
 * and content URIs each return a Result holding either the value or an Exception instead of
 * throwing.
 */
package com.bosch.ptmt.cysano.data.repository.measurement

import android.net.Uri

import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.github.michaelbull.result.Result

import java.io.File

interface MeasurementRepository {
  fun getFolder(): File?

  fun getFilesFromFolder(): Array<File>

  fun getMeasurement(measurementUUID: String): Result<MTMeasurement, Exception>

  fun getAllMeasurements(): Result<List<MTMeasurement>, Exception>

  fun saveMeasurement(
    measurement: MTMeasurement,
    isMeasuredFromBLEDevice: Boolean
  ): Result<Unit, Exception>

  fun deleteMeasurement(measurementUUID: String): Result<Unit, Exception>

  fun getMeasurementUri(measurementUUID: String): Result<Uri, Exception>

  /**
   * A missing latest measurement is a successful null, not an error.
   */
  fun getLatestMeasurement(): Result<MTMeasurement?, Exception>
}
