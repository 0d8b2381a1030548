/*
 * Creates one default measurement group holding every stored measurement, but only when
 * measurements exist and no group files are present yet. doExecuteWork checks the measurement side
 * first and then the group side. When either check finds nothing to do, it returns success without
 * writing anything; only a thrown exception gives failure. addReference builds the group's
 * references as a one-entry map keyed by the measurement model type.
 */
package com.bosch.ptmt.cysano.utils.worker

import android.content.Context
import android.util.Log

import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepository
import com.bosch.ptmt.cysano.model.measurementGroup.MeasurementGroupModel
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.get

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlin.jvm.JvmStatic

/*
Groups all existing measurements into a default measurement group
* */
class MeasurementGroupWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val measurementRepository: MeasurementRepository,
    private val measurementGroupRepository: MeasurementGroupRepository
) : OneTimeWorker(
    context,
    workerParams,
    "Group_to_default_measurements_group_after_launch"
) {

    override fun doExecuteWork(): Result {
        try {
            val measurementsFolder = measurementRepository.getFolder()
            val maybeMeasurements = measurementRepository.getAllMeasurements()
            // A failed load asks for a retry instead of being treated as an empty list.
            val measurements = maybeMeasurements.get() ?: return Result.retry()
            // A null folder does not stop the work. The run ends early only when the folder is set
            // but missing on disk, or when the measurement list is empty.
            if ((measurementsFolder != null && !measurementsFolder.exists()) || measurements.isEmpty()) {
                Log.d("MeasurementGroupWorker", "doExecuteWork: no measurements")
                return Result.success()
            }

            val measurementGroupFolder = measurementGroupRepository.getFolder()
            val files = measurementGroupRepository.getFilesFromFolder()
            // Any file already in the group folder makes the worker skip, so existing groups are
            // never joined or replaced. A group folder that is missing on disk is created instead.
            measurementGroupFolder?.mkdirs()
            if (files.isNotEmpty()) {
                Log.d("MeasurementGroupWorker", "doExecuteWork: no measurements to move")
                return Result.success()
            }
            // For measurements with uuids a and b this gives {MEASUREMENT.value: [a, b]}, in the
            // order allMeasurements returned them.
            val references = addReference(MMModelType.MEASUREMENT, measurements.map { it.uuid })
            val defaultMeasurementGroup = MeasurementGroupModel(
                isDefault = true,
                name = "measurementGroup",
                references = references
            )
            measurementGroupRepository.saveMeasurementGroup(defaultMeasurementGroup)
        } catch (e: Exception) {
            Logger.e("Failed to group the measurements to default group", e)
            return Result.failure()
        }
        return Result.success()
    }

    /**
     * Returns a LinkedHashMap with a single key, the type's value, mapped to the given list itself
     * rather than a copy.
     */
    fun addReference(modelType: MMModelType, uuids: List<String>): Map<String, List<String>> {
        val references = LinkedHashMap<String, List<String>>()
        references[modelType.value] = uuids
        return references
    }

    companion object {
        @JvmStatic
        fun buildRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequest.from(MeasurementGroupWorker::class.java)
        }
    }
}

@AssistedFactory
interface MeasurementGroupWorker_AssistedFactory : WorkerAssistedFactory<MeasurementGroupWorker>
