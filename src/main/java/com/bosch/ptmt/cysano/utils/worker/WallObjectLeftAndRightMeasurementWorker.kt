/*
 * Walks every active canvas and loads each sketch it references. For every wall object on every
 * wall, it exchanges the left and right tags of the object's associated measurements, then saves
 * doors and windows through their own repositories. doExecuteWork drives the loops, and
 * updateWallObjects loads one sketch and saves each object after swapMeasurements has changed it
 * in memory. A thrown exception anywhere ends the run as a failure, and objects saved so far keep
 * their changes.
 */
package com.bosch.ptmt.cysano.utils.worker

import android.content.Context
import android.util.Log

import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.door.DoorRepository
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.github.michaelbull.result.get
import com.github.michaelbull.result.getError

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlin.jvm.JvmStatic

/*
 we need to swap Left and right measurement here for the old already saved wall objects
* */
class WallObjectLeftAndRightMeasurementWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val localCanvasRepository: LocalCanvasRepository,
    private val sketchRepository: SketchRepository,
    private val doorRepository: DoorRepository,
    private val windowRepository: WindowRepository
) : OneTimeWorker(context, workerParams, "wall-object-left-and-right-measurement-worker") {

    override fun doExecuteWork(): Result {
        try {
            // A failed canvas load ends the run as a failure.
            val canvasesResult = localCanvasRepository.getAllActiveCanvases()
            if (canvasesResult.getError() != null) {
                return Result.failure()
            }
            val canvases = canvasesResult.get() ?: emptyList()
            for (canvasModel in canvases) {
                val sketches = canvasModel.sketchReferences()
                sketches.forEach { sketchUUID ->
                    updateWallObjects(sketchUUID)
                }
            }
        } catch (e: Exception) {
            Log.e("WallObjectLeftAndRightMeasurementWorker", "doExecuteWork: Failed to update wallObjects",e )
            return Result.failure()
        }
        return Result.success()
    }

    private fun updateWallObjects(sketchUUID: String) {
        // A sketch that cannot be loaded gives null and is skipped, as is a sketch whose allWalls
        // is null.
        val sketch = sketchRepository.getLocalSketch(sketchUUID).get()
        sketch?.apply {
            allWalls?.forEach { wallModel ->
                wallModel.wallObjects.forEach { wallObject ->
                    swapMeasurements(wallObject)
                    // Only Door and Window objects are written back; other WallObject kinds have
                    // their tags changed in memory only.
                    when (wallObject) {
                        is Door -> {
                            doorRepository.saveDoor(wallObject)
                        }
                        is Window -> {
                            windowRepository.saveWindow(wallObject)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does not move measurements between the left and right slots; it rewrites the measuredElement
     * tag on each one. The measurement in the left slot ends up tagged right, and the one in the
     * right slot ends up tagged left. An empty slot gives null and is left alone.
     */
    private fun swapMeasurements(wallObject: WallObject) {
        val leftMeasurement = wallObject.associatedMeasurements.left.value
        val rightMeasurement = wallObject.associatedMeasurements.right.value
        leftMeasurement?.apply {
            measuredElement = MeasuredType.right
        }
        rightMeasurement?.apply {
            measuredElement = MeasuredType.left
        }
    }

    companion object {
        @JvmStatic
        fun buildRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequest.from(WallObjectLeftAndRightMeasurementWorker::class.java)
        }
    }
}

@AssistedFactory
interface WallObjectLeftAndRightMeasurementWorker_AssistedFactory : WorkerAssistedFactory<WallObjectLeftAndRightMeasurementWorker>
