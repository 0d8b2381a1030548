/*
 * Pulls a canvas's sketches from cloud data into local storage. First, invoke deletes local
 * sketches that the canvas still references but the cloud list no longer contains. Then, for each
 * cloud sketch, it adds the uuids of its shape lines to the sketch's wall references and converts
 * the sketch with convertFromCloud. It saves the sketch, and only when that save yields a value
 * does it sync walls, diagonals, notes and photo markups. saveDiagonals turns the shape lines into
 * diagonal WallModel objects, saves them and then calls saveWallObjects for each one.
 */
package com.bosch.ptmt.cysano.functionality.sketch

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.LineModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.CloudSketchModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.CloudSketchReferences
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.MMAttachableProperties
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.associateMeasurements.cloud.ConvertCloudToLocalAssociateMeasurementsAction
import com.bosch.ptmt.cysano.functionality.note.SketchNotesCloudToLocalSyncAction
import com.bosch.ptmt.cysano.functionality.note.SketchNotesInput
import com.bosch.ptmt.cysano.functionality.solneZa.SketchSolneZaCloudToLocalSyncAction
import com.bosch.ptmt.cysano.functionality.solneZa.SketchSolneZaInput
import com.bosch.ptmt.cysano.functionality.roomObject.cloud.ConvertCloudToLocalRoomObjectModelAction
import com.bosch.ptmt.cysano.functionality.wall.cloud.ConvertCloudToLocalWallModelAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.utils.replaceWallUUID
import com.bosch.ptmt.cysano.utils.saveWallObjects
import com.github.michaelbull.result.get

import com.bosch.ptmt.cysano.utils.AssociatedWallMeasurements
import javax.inject.Inject

class CanvasSketchCloudToLocalSyncAction @Inject constructor(
    private val sketchNotesCloudToLocalSyncAction: SketchNotesCloudToLocalSyncAction,
    private val sketchSolneZaCloudToLocalSyncAction: SketchSolneZaCloudToLocalSyncAction,
    private val sketchRepository: SketchRepository,
    private val wallRepository: WallRepository,
    private val convertCloudToLocalRoomObjectModelAction: ConvertCloudToLocalRoomObjectModelAction,
    private val universalWallObjectRepository: UniversalWallObjectRepository,
    private val convertCloudToLocalWallModelAction: ConvertCloudToLocalWallModelAction,
    private val convertCloudToLocalAssociateMeasurementsAction: ConvertCloudToLocalAssociateMeasurementsAction
) : SuspendAction<CanvasSketchInput, Unit> {

    /**
     * Deletion runs only when there is a canvas and the cloud list is non-empty. A null or empty
     * cloud list therefore deletes nothing and syncs nothing.
     */
    override suspend fun invoke(input: CanvasSketchInput) {
        // Delete local sketches of the canvas that are no longer referenced in the cloud
        if (input.canvasModel != null && !input.sketchReferences.isNullOrEmpty()) {
            // Holds the uuids of the sketches the cloud still has. For example, if the canvas
            // references {A, B, C} and the cloud sends {A, C}, only B is looked up.
            val cloudSKetchUUIDSet =
                input.sketchReferences?.map { it.sketch.uuid }?.toSet() ?: emptySet()
            input.canvasModel.sketchReferences()!!.filterNot {
                cloudSKetchUUIDSet.contains(it)
            }.mapNotNull {
                // get() on the result yields null when the lookup fails. mapNotNull drops those,
                // so only sketches actually found locally are deleted.
                sketchRepository.getLocalSketch(it).get()
            }.forEach {
                sketchRepository.deleteLocalSketch(it.uuid)
            }
        }
        // The cast cloud references are changed in place before convertFromCloud reads them.
        // Without this step, the shape line uuids would be missing from the local sketch's wall
        // list. The casts throw if the objects are of any other type.
        input.sketchReferences?.forEach { cloudSketchReferencedSketchObjectsBeanPair ->
            // Diagonal shape lines are referenced as walls of the sketch
            (cloudSketchReferencedSketchObjectsBeanPair.sketch.references as CloudSketchReferences).wall
                .addAll(
                    cloudSketchReferencedSketchObjectsBeanPair.referencedObjects
                        ?.referencedShapeLines?.map { it.uuid } ?: emptyList()
                )
            // The conversion reads the wall list that the step above just extended.
            val sketch =
                convertFromCloud(cloudSketchReferencedSketchObjectsBeanPair.sketch)
            // A failed save gives null from get(). In that case none of the sketch's walls,
            // diagonals, notes or photo markups are synced.
            sketchRepository.saveLocalSketch(sketch).get()?.let {
                cloudSketchReferencedSketchObjectsBeanPair.referencedObjects?.let { referenceObjects ->
                    convertCloudToLocalWallModelAction(referenceObjects.referencedWalls)
                    // saveDiagonals is skipped when the shape line list is null or empty.
                    if (!referenceObjects.referencedShapeLines.isNullOrEmpty()) {
                        saveDiagonals(referenceObjects.referencedShapeLines)
                    }
                    // Notes are tied to the sketch through the cloud sketch uuid, the same uuid
                    // the local sketch was given.
                    sketchNotesCloudToLocalSyncAction(
                        SketchNotesInput(
                            sketchUUID = cloudSketchReferencedSketchObjectsBeanPair.sketch.uuid,
                            noteReferences = referenceObjects.referencedNotes
                        )
                    )
                    sketchSolneZaCloudToLocalSyncAction(
                        SketchSolneZaInput(
                            sketchUUID = cloudSketchReferencedSketchObjectsBeanPair.sketch.uuid,
                            canvasModel = input.canvasModel,
                            canvasUUID = input.canvasUUID,
                            projectUUID = input.projectUUID,
                            solneZaReferences = referenceObjects.referencedPhotoMarkups
                        )
                    )
                }
            }
        }
    }

    /**
     * Copies identity and dates one to one. When the cloud references are null,
     * mmSketch.references stays as MMSketch sets it.
     */
    private suspend fun convertFromCloud(cloudSketchModel: CloudSketchModel) =
        with(cloudSketchModel) {
            MMSketch().also { mmSketch ->
                mmSketch.uuid = uuid
                mmSketch.name = name
                mmSketch.modifiedDate = modifiedDate
                mmSketch.createdDate = createdDate
                references?.let { cloudSketchReferences ->
                    mmSketch.references = mutableMapOf<String, List<String>>(
                        MMModelType.WALL.value to (cloudSketchReferences.wall?.map {
                            // Every "wall_" in the id is removed, so "wall_abc" becomes "abc". Ids
                            // without that text, such as the shape line uuids added in invoke,
                            // pass through unchanged.
                            it.replace("wall_", "")
                        } ?: emptyList()),
                        MMModelType.PHOTO_MARKUP.value to (cloudSketchReferences.solneZa
                            ?: emptyList()),
                        MMModelType.NOTE.value to (cloudSketchReferences.note ?: emptyList())
                    )
                }
                // If the cloud sketch has attachable properties they are wrapped. Otherwise new
                // ones are created and setdefaultUCSizeAndOrigin is called on them.
                cloudSketchModel.attachableProperties?.let { cloudAttachableProperties ->
                    mmSketch.attachableProperties = MMAttachableProperties(cloudAttachableProperties)
                } ?: run {
                    mmSketch.attachableProperties = MMAttachableProperties().also {
                        it.setdefaultUCSizeAndOrigin()
                    }
                }
            }
        }

    /**
     * Builds every wall first and saves them afterwards in list order.
     */
    private suspend fun saveDiagonals(listOfDiagonalsLineObjects: List<LineModel>) {
        val wallModelList = mutableListOf<WallModel>()
        listOfDiagonalsLineObjects.forEach { shapeLineModel ->
            WallModel().also { wallModel ->
                wallModel.identifier =
                    shapeLineModel.uuid.replaceWallUUID()
                // Every wall made here is flagged diagonal and not tapped, whatever the shape line
                // held.
                wallModel.isDiagonal = true
                wallModel.isWallTapped = false
                wallModel.modifiedDate = shapeLineModel.modifiedDate
                wallModel.createdDate = shapeLineModel.createdDate
                // A null point on the shape line stays null on the wall.
                wallModel.endPoint = shapeLineModel.endPoint?.toFloatArray() ?: wallModel.endPoint
                wallModel.startPoint = shapeLineModel.startPoint?.toFloatArray() ?: wallModel.startPoint
                wallModel.modelType = "wall"
                // The shape line has a single associated measurement, which is wrapped in a
                // one-element list for the converter. When it is null, the wall's measurements are
                // left untouched.
                shapeLineModel.associatedMeasurement?.let { cloudAssociateMeasurements ->
                    wallModel.associatedMeasurements =
                        AssociatedWallMeasurements(convertCloudToLocalAssociateMeasurementsAction(
                            input = listOf(
                                cloudAssociateMeasurements
                            )
                        ))
                }
                wallModelList += wallModel
            }
        }
        // updateWallPoints runs before saveWall, so the stored wall carries the updated points.
        wallModelList.forEach { wallModel ->
            wallModel.updateWallPoints()
            wallRepository.saveWall(wallModel)
            // Runs after saveWall for each wall. The same wall is passed as both wall arguments,
            // with both flags false.
            wallModel.saveWallObjects(
                wallModel, false, false,
                wallRepository.doorRepository, wallRepository.windowRepository,
                universalWallObjectRepository
            )
        }
    }
}
