/*
 * Keeps measurement groups as JSON files, one per group and named after the group UUID, in a
 * project folder, and decides which group each new measurement joins. Reads, saves and lists go
 * through the shared Moshi adapter and getFile, so a UUID and a file name resolve to the same
 * file. When exportProFeature is enabled, a measurement joins the newest non-default group if the
 * stored grouping type (sessions, days or time intervals) allows it; otherwise it starts a
 * uniquely named group. When the feature is off, every measurement goes to the single default
 * group. A group only reaches disk when a measurement is added to it, because adding copies the
 * group with new references and dates and then saves it.
 */
package com.bosch.ptmt.cysano.data.repository.measurementGroup

import android.content.Context
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cloudconnectionhandler.utils.FileUtil
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.bluetooth.BluetoothDeviceRepository
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.feature_manager.FeatureManager
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.measurementGroup.MeasurementGroupModel
import com.bosch.ptmt.cysano.ui.measurementGroup.settings.MeasurementGroupType
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.TextResolver
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MeasurementGroupRepositoryImpl @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val moshi: Moshi,
    private val textResolver: TextResolver,
    private val measurementRepository: MeasurementRepository,
    private val bluetoothDeviceRepository: BluetoothDeviceRepository,
    private val featureManager: FeatureManager,
    private val encryptedSharedPreference: EncryptedSharedPreference,
    private val appSharedPreference: AppSharedPreference,
) : MeasurementGroupRepository {

    /**
     * Built on first use and shared by every read and write, so all group files use the same JSON
     * shape.
     */
    private val adapter by lazy { moshi.adapter(MeasurementGroupModel::class.java) }

    /**
     * May be null; getFilesFromFolder then returns an empty array.
     */
    private var folder = FileUtil.getProjectFolderWithContext(context, "MeasurementGroups")

    /**
     * Serializes the whole model and overwrites any existing file for that UUID, so the last save
     * wins. On success it returns the same model it was given, and on failure it logs the error
     * and returns it as Err.
     */
    override fun saveMeasurementGroup(model: MeasurementGroupModel): Result<MeasurementGroupModel, Exception> {
        return runCatching {
            val file = getFile(model.uuid)
            val jsonString = adapter.toJson(model)
            file.writeText(jsonString)
            model
        }.onFailure { e ->
            Logger.i(e.message)
        }.fold(
            onSuccess = { Ok(it) },
            onFailure = { Err(it as Exception) }
        )
    }

    override fun getFolder(): File? {
        return folder
    }

    /**
     * Also returns an empty array when listFiles returns null, for example when the path is not a
     * directory.
     */
    override fun getFilesFromFolder(): Array<File> {
        return folder?.listFiles() ?: arrayOf()
    }

    /**
     * Accepts a bare UUID or a file name such as "abc.json", since getFile strips the suffix. Ok
     * can carry null if the file holds a JSON null.
     */
    override fun getMeasurementGroup(measurementGroupUUID: String): Result<MeasurementGroupModel?, Exception> {
        return runCatching {
            adapter.fromJson(getFile(measurementGroupUUID).readText()).also {
                Logger.i(
                    "Measurement with uuid: ${it?.uuid} and name: ${it?.name} - " +
                            "was successfully retrieved from file!"
                )
            }
        }.onFailure { e -> Logger.i("Measurement ex ${e.message}") }
            .fold(
                onSuccess = { Ok(it) },
                onFailure = { Err(it as Exception) }
            )
    }

    /**
     * Each file name is passed as a UUID. A file that fails to read or parse becomes Err, get()
     * turns that into null and mapNotNull drops it, so one bad file does not fail the whole list.
     */
    override fun getAllMeasurementGroups(): Result<List<MeasurementGroupModel>, Exception> {
        return runCatching {
            getFilesFromFolder()
                .asSequence()
                .mapNotNull { groupFile -> getMeasurementGroup(groupFile.name).get() }
                .toList()
        }.onFailure { e ->
            Logger.i(e.message)
        }.fold(
            onSuccess = { Ok(it) },
            onFailure = { Err(it as Exception) }
        )
    }

    /**
     * Does nothing if the group cannot be read. The referenced measurement UUIDs are read before
     * the file is removed, and the measurements are deleted only when file.delete() returns true,
     * so a failed delete leaves the group and its measurements intact.
     */
    override fun deleteMeasurementGroup(measurementGroupUUID: String) {
        getMeasurementGroup(measurementGroupUUID).get()?.also { measurementGroup ->
            val measurementUUIDs =
                measurementGroup.references[MMModelType.MEASUREMENT.value] ?: emptyList()
            try {
                val file = getFile(measurementGroupUUID)
                if (file.delete()) {
                    measurementUUIDs.forEach { uuid ->
                        measurementRepository.deleteMeasurement(uuid)
                    }
                    Logger.i(
                        "Measurement Group with uuid: ${measurementGroup.uuid} and name: ${measurementGroup.name} - " +
                                "was successfully deleted from file!"
                    )
                }
            } catch (e: Exception) {
                Logger.e(e.message)
            }
        }
    }

    /**
     * The returned model may be newly built and not yet saved. With the pro feature it is the
     * non-default group with the greatest modifiedDate, or a new one named after the connected
     * device, which is empty when none is known. Without the feature it is the first default
     * group, or a new default named from a string resource.
     */
    override fun getLatestMeasurementGroup(): MeasurementGroupModel {
        val macAddress = encryptedSharedPreference.connectedDeviceMacAddress.orEmpty()
        val deviceName =
            bluetoothDeviceRepository.getBluetoothDevice(macAddress).get()?.deviceName ?: ""
        val measurementGroups = getAllMeasurementGroups().get() ?: emptyList()
        val latestMeasurementGroup = if (featureManager.exportProFeature.isEnabled) {
            measurementGroups
                .filter { !it.isDefault }
                .maxByOrNull { it.modifiedDate }
                ?: MeasurementGroupModel(isDefault = false, name = deviceName).apply {
                    this.groupType = MeasurementGroupType.from(appSharedPreference.measurementGroupByInfo)
                }
        } else {
            measurementGroups.firstOrNull { it.isDefault }
                ?: MeasurementGroupModel(isDefault = true, name = textResolver.getString(R.string.measurements))
        }
        return latestMeasurementGroup
    }

    override fun addMeasurementToMeasurementGroup(measurementUUID: String) {
        // Runs before exportProFeature is read here or in getLatestMeasurementGroup.
        featureManager.updateConditions()
        val latestGroup = getLatestMeasurementGroup()
        // If the measurement cannot be loaded, no group is changed.
        measurementRepository
            .getMeasurement(measurementUUID)
            .get()
            ?.apply {
                if (featureManager.exportProFeature.isEnabled) {
                    assignMeasurementToNonDefaultGroup(latestGroup, this)
                } else {
                    addMeasurementToLatestGroup(latestGroup, this)
                }
            }
    }

    private fun addMeasurementToLatestGroup(
        latestGroup: MeasurementGroupModel,
        measurement: MTMeasurement
    ) {
        // Map addition replaces only the MEASUREMENT entry with the old list plus this UUID; other
        // reference types stay as they are.
        val references = latestGroup.references + mapOf<String, List<String>>(
            MMModelType.MEASUREMENT.value to
                    (latestGroup.references[MMModelType.MEASUREMENT.value] ?: emptyList()) +
                    measurement.uuid
        )
        // Widens the group's range to include the measurement. With a start of 10:00 and a
        // measurement at 09:00, the start becomes 09:00. The end date below works the same way in
        // the other direction.
        val startDate = latestGroup.startDate.takeIf { DateUtils.before(it, measurement.createdDate) }
            ?: measurement.createdDate
        val endDate = latestGroup.endDate.takeIf { DateUtils.after(it, measurement.createdDate) }
            ?: measurement.createdDate
        // The save result is ignored, so a write failure is only logged.
        saveMeasurementGroup(
            latestGroup.copy(
                startDate = startDate,
                endDate = endDate,
                modifiedDate = DateUtils.currentDateTime,
                references = references
            )
        )
    }

    /**
     * Sessions: the group continues only if the device connected before the group's start date.
     * Days: the group continues if the measurement falls within the configured number of days
     * after the group was last modified; with a limit of 1, a group modified Monday takes a
     * Tuesday measurement.
     */
    private fun checkIfMeasurementCanBeAddedToLatestGroup(
        latestGroup: MeasurementGroupModel,
        measurement: MTMeasurement
    ): Boolean {
        val deviceConnectedTime =
            bluetoothDeviceRepository.getBluetoothDevice(
                encryptedSharedPreference.connectedDeviceMacAddress.orEmpty()
            ).get()?.deviceConnectedTime ?: ""
        return when (MeasurementGroupType.from(appSharedPreference.measurementGroupByInfo)) {
            MeasurementGroupType.Sessions -> DateUtils.before(deviceConnectedTime, latestGroup.startDate)
            MeasurementGroupType.Days -> DateUtils.getDaysDifference(latestGroup.modifiedDate, measurement.createdDate) <= appSharedPreference.measurementGroupResumptionTimeInDays
            // Same rule as Days, counted in minutes against the minute limit.
            MeasurementGroupType.TimeIntervals -> DateUtils.getMinutesDifference(latestGroup.modifiedDate, measurement.createdDate) <= appSharedPreference.measurementGroupResumptionTimeInMinutes
        }
    }

    private fun assignMeasurementToNonDefaultGroup(
        latestGroup: MeasurementGroupModel,
        measurement: MTMeasurement
    ) {
        val macAddress = encryptedSharedPreference.connectedDeviceMacAddress.orEmpty()
        val deviceName =
            bluetoothDeviceRepository.getBluetoothDevice(macAddress).get()?.deviceName ?: ""
        val groupModel = if (checkIfMeasurementCanBeAddedToLatestGroup(latestGroup, measurement)) {
            latestGroup
        } else {
            // Passing null for existingNames makes getUniqueGroupName load every stored group
            // name.
            MeasurementGroupModel(isDefault = false, name = getUniqueGroupName(deviceName, null)).apply {
                this.groupType = MeasurementGroupType.from(appSharedPreference.measurementGroupByInfo)
            }
        }
        addMeasurementToLatestGroup(groupModel, measurement)
    }

    // Appends the lowest free number suffix when the name is already in use
    override fun getUniqueGroupName(name: String, existingNames: List<String>?): String {
        // A null list means all saved group names are loaded from disk.
        val names = existingNames ?: getAllMeasurementGroups().get()?.mapNotNull { it.name }
        // Matches the exact name, or the name followed by a space, so "Laser" matches "Laser 2"
        // but not "Lasers".
        val matchingNames = names?.filter { it == name || it.startsWith("$name ") }
            ?: emptyList()
        // Takes the last space-separated token as a number. With ["Laser", "Laser 1"] this gives
        // [1], the loop below stops at 2, and the result is "Laser 2".
        val numbers = matchingNames.mapNotNull { it.split(" ").lastOrNull()?.toIntOrNull() }.sorted()
        var count = 1
        while (numbers.contains(count)) {
            // Stops before count would overflow and falls back to the bare name.
            if (count == Int.MAX_VALUE) return name
            count++
        }
        // The bare name is used only when no numbered names exist and the name itself is not
        // taken. With ["Laser 2"] alone, the result is "Laser 1".
        return if (numbers.isEmpty() && (matchingNames.isEmpty() || matchingNames.none { it == name }))
            name else "$name $count"
    }

    private fun getFile(groupUUID: String): File {
        // Removes a trailing ".json" before adding it, so "abc" and "abc.json" both map to
        // "abc.json".
        val fileName = String.format("%s.json", groupUUID.removeSuffix(".json"))
        return File(folder, fileName)
    }
}
