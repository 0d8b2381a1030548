/*
 * Keeps each measurement as a JSON file named after its uuid inside one folder, which is resolved
 * once when the singleton is built. Every public method runs its body in runCatching, logs
 * failures and converts the outcome into a michaelbull Result. All paths are built by getFile.
 * getAllMeasurements reads each file through getMeasurement, and getLatestMeasurement builds on
 * getAllMeasurements. Saving can also forward the same JSON to EUDataActRepository.
 */
package com.bosch.ptmt.cysano.data.repository.measurement

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act.EUDataActRepository
import com.bosch.ptmt.cloudconnectionhandler.utils.FileUtil
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MeasurementRepositoryImpl
@Inject
constructor(
  @ApplicationContext private val context: Context,
  private val gson: Gson,
  private val euDataActRepository: EUDataActRepository
) : MeasurementRepository {

  // May be null. File(null, name) then resolves the file name against the working directory
  // instead of this folder.
  private var folder: File? =
    FileUtil.getProjectFolderWithContext(
      context,
      "MeasurementList"
    )

  override fun getFolder() = folder

  // Yields an empty array when the folder is null or listFiles returns null, so callers never get
  // null.
  override fun getFilesFromFolder() = folder?.listFiles() ?: arrayOf()

  override fun getMeasurement(measurementUUID: String): Result<MTMeasurement, Exception> =
    runCatching {
        // A missing file makes readText throw, and the exception comes back as Err rather than
        // escaping.
        val json = getFile(measurementUUID).readText()
        val measurement = gson.fromJson(json, MTMeasurement::class.java)
        Logger.i(
          "Measurement with uuid: ${measurement?.uuid} " +
            "and value: ${measurement?.value} - was successfully retrieved from file!"
        )

        measurement
      }
      .onFailure { ex -> Logger.i("Measurement ex ${ex.message}") }
      .fold(
        onSuccess = { Ok(it) },
        onFailure = { Err(it as Exception) }
      )

  override fun getAllMeasurements(): Result<List<MTMeasurement>, Exception> =
    runCatching {
      getFilesFromFolder()
        .asSequence()
        .mapNotNull { file -> this.getMeasurement(file.name).get() }
        .toList()
    }
      .fold(
        onSuccess = { Ok(it) },
        onFailure = { ex ->
          Logger.i(ex.message)
          Err(ex as Exception)
        }
      )

  override fun saveMeasurement(
    measurement: MTMeasurement,
    isMeasuredFromBLEDevice: Boolean
  ): Result<Unit, Exception> =
    runCatching {
        val jsonString = gson.toJson(measurement)
        // writeText overwrites, so saving an existing uuid replaces its file.
        getFile(measurement.uuid).writeText(jsonString!!)
        Logger.i("Measurement with uuid: ${measurement.uuid} was successfully saved to file!")

        // Runs only after the file write succeeded, so if sendJson throws, the result is Err even
        // though the file is already saved.
        if (isMeasuredFromBLEDevice) {
          euDataActRepository.sendJson(jsonString)
          Logger.i(
            "Measurement with uuid: ${measurement.uuid} was successfully sent to EU Data Act!"
          )
        }
      }
      .fold(
        onSuccess = { Ok(Unit) },
        onFailure = { ex ->
          Logger.e("Failed to save measurement: ${ex.message}")
          Err(ex as Exception)
        }
      )

  override fun deleteMeasurement(measurementUUID: String): Result<Unit, Exception> =
    runCatching {
        val f = getFile(measurementUUID)
        // Both branches end in Ok(Unit), and the Boolean returned by delete() is not checked.
        if (f.exists()) {
          f.delete()
          Logger.i("Measurement $measurementUUID deleted successfully.")
        } else {
          Logger.w("Measurement $measurementUUID not found.")
        }
      }
      .fold(
        onSuccess = { Ok(Unit) },
        onFailure = { Err(it as Exception) }
      )

  override fun getMeasurementUri(measurementUUID: String): Result<Uri, Exception> =
    runCatching {
        // The authority is the package name plus ".provider". getUriForFile throws when the file
        // lies outside the provider's configured paths, and that comes back as Err.
        val uri: Uri =
          FileProvider.getUriForFile(
            context,
            "${context.applicationContext.packageName}.provider",
            getFile(measurementUUID)
          )
        Logger.i("Measurement URI for uuid: $measurementUUID was successfully read! Uri: $uri")
        uri
      }
      .fold(
        onSuccess = { Ok(it) },
        onFailure = { ex ->
          Logger.i("Failed to load measurement: ${ex.message}")
          Err(ex as Exception)
        }
      )

  // For example, "abc" and "abc.json" both map to abc.json.
  private fun getFile(measurementUUID: String): File =
    File(
      folder,
      String.format("%s.json", measurementUUID.removeSuffix(".json"))
    )

  override fun getLatestMeasurement(): Result<MTMeasurement?, Exception> =
    runCatching {
        // modifiedDate is compared as a string. Null dates count as "", so they rank lowest. An
        // empty list, or an Err from getAllMeasurements, yields Ok(null).
        getAllMeasurements().get()?.maxByOrNull { it.modifiedDate ?: "" }
      }
      .fold(
        onSuccess = { Ok(it) },
        onFailure = {
          Logger.e("Failed to get latest measurement: ${it.message}")
          Err(it as Exception)
        }
      )
}
