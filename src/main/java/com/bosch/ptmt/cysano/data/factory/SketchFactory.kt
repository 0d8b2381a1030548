/*
 * Builds the cloud upload form of a local sketch, and loads a local sketch ready for editing.
 * getCloudSketchRecursiveModel converts the sketch's own fields and, when asked, also writes its
 * reference ids and loads the referenced walls, notes and photo markups as full cloud objects.
 * Wall references are split by the diagonal flag: ordinary walls become CloudWallModel entries and
 * wall ids, while diagonal walls become shape lines. Referenced items that don't load, and photo
 * markups whose conversion throws, are left out. prepareSketch loads the sketch and its walls,
 * then runs the wall and undo setup in a fixed order.
 */
package com.bosch.ptmt.cysano.data.factory

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudAssociatedMeasurementModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.LineModel
import com.bosch.ptmt.cloudconnectionhandler.core.note.model.CloudNoteModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.CloudRecursiveSketchModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.CloudSketchModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.CloudSketchReferences
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.ReferencedSketchObjectsBean
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall.CloudWallModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.toCloudNoteModel
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.utils.sketch.applyMeasurementsToWall
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result

object SketchFactory {

    /**
     * loadWalls and loadDiagonals both read the WALL list, so each wall id is loaded twice and
     * lands in at most one of the two lists, decided by its diagonal flag; for example, walls [w1
     * ordinary, w2 diagonal] give referencedWalls [w1] and referencedShapeLines [w2].
     */
    private fun addReferencedObjects(sketch: MMSketch, cloudRecursiveSketchModel: CloudRecursiveSketchModel, noteRepository: NoteRepository) {
        val referencedObjectsBean =  ReferencedSketchObjectsBean()

        val referencedWalls = loadWalls(sketch.references[MMModelType.WALL.value])
        referencedObjectsBean.referencedWalls = referencedWalls

        val referencedPhotoMarkups = loadPhotoMarkups(sketch.references[MMModelType.PHOTO_MARKUP.value])
        referencedObjectsBean.referencedPhotoMarkups = referencedPhotoMarkups

        val referencedNotes = loadNotes(noteRepository, sketch.references[MMModelType.NOTE.value])
        referencedObjectsBean.referencedNotes = referencedNotes

        val referencedShapeLines = loadDiagonals(sketch.references[MMModelType.WALL.value])
        referencedObjectsBean.referencedShapeLines = referencedShapeLines

        cloudRecursiveSketchModel.referencedObjects = referencedObjectsBean

    }

    /**
     * A key missing from the references map gives an empty id list, never null.
     */
    private fun convertFromLocal(localModel: MMSketch, includeReferencedObjects: Boolean): CloudSketchModel {
        val cloudModel = CloudSketchModel(localModel.uuid, localModel.modelType, localModel.name)
        cloudModel.createdDate = localModel.createdDate
        cloudModel.modifiedDate = localModel.modifiedDate
        val properties = localModel.attachableProperties
        // displayStyle is replaced with cloudDisplayStyle before the properties are attached; when
        // there are no properties, nothing is set.
        properties?.displayStyle = properties?.cloudDisplayStyle
        cloudModel.attachableProperties = properties

        if (includeReferencedObjects) {
            val cloudSkechReferences = CloudSketchReferences()

            //walls
            val referencedWallIds: List<String>? =
                if (localModel.getReferences()[MMModelType.WALL.value] != null) {
                    // Keeps only ids whose wall loads and is not diagonal, which matches the walls
                    // that loadWalls sends; diagonal ids go out as shape lines instead.
                    localModel.getReferences()[MMModelType.WALL.value]?.mapNotNull { wallId ->
                        val wall = WallModel.load(wallId)
                        var wallUUid: String? = null
                        if (wall != null && !wall.isDiagonal) {
                             wallUUid = wall.uuid
                        }
                        wallUUid
                    }
                } else emptyList()

            cloudSkechReferences.wall = referencedWallIds

            //notes
            var referencedNotesIds: MutableList<String>? = null
            if (localModel.getReferences()[MMModelType.NOTE.value] != null) {
                // Note ids are passed through without loading the notes, so an id whose note fails
                // in loadNotes still appears here.
                referencedNotesIds = localModel.getReferences()[MMModelType.NOTE.value]
            }

            cloudSkechReferences.note = referencedNotesIds ?: emptyList()

            //photo markups
            var referencedSolneZaIds : MutableList<String>? = null
            if (localModel.getReferences()[MMModelType.PHOTO_MARKUP.value] != null) {
                referencedSolneZaIds = localModel.getReferences()[MMModelType.PHOTO_MARKUP.value]
            }

            cloudSkechReferences.solneZa = referencedSolneZaIds ?: emptyList()

            cloudModel.references = cloudSkechReferences
        }

        return cloudModel
    }

    @JvmStatic
    fun getCloudSketchRecursiveModel(localModel: MMSketch, includeReferencedObjects: Boolean, noteRepository: NoteRepository): CloudRecursiveSketchModel {
        println("\nPREPARE SKETCH WITH NAME: ${localModel.name} FOR CLOUD PUSH")

        val cloudRecursiveModel = CloudRecursiveSketchModel()
        cloudRecursiveModel.sketch = convertFromLocal(localModel, includeReferencedObjects)
        if (includeReferencedObjects) {
            addReferencedObjects(localModel, cloudRecursiveModel, noteRepository)
        }
        return cloudRecursiveModel
    }

    /**
     * Ordinary walls and ids that don't load give null, which mapNotNull removes; a null id list
     * gives an empty list.
     */
    private fun loadDiagonals(wallIds: List<String>?): List<LineModel> {
        return wallIds?.mapNotNull { wallId ->
            var shapeLine: LineModel? = null
            val diagonalWall = WallModel.load(wallId)
            if (diagonalWall != null && diagonalWall.isDiagonal) {
                shapeLine = mapDiagonalToMMLine(diagonalWall)
            }
            shapeLine
        } ?: emptyList()

    }

    /**
     * Each note is read through the repository; an Err result becomes null and the note is
     * skipped, so one failing note does not stop the sketch from being built.
     */
    private fun loadNotes(noteRepository: NoteRepository, noteIds: List<String>?): List<CloudNoteModel> {
        return noteIds?.mapNotNull { noteId ->
            val noteModel = when (val noteResult: Result<NoteModel, Exception> = noteRepository.getLocalNote(noteId)) {
                is Ok -> noteResult.value
                is Err -> null
            }
            noteModel?.toCloudNoteModel()
        } ?: emptyList()
    }

    private fun loadPhotoMarkups(solneZaIds: List<String>?): List<CloudRecursivePhotoMarkupModel> {
        // Ids with no local markup model are dropped here, before conversion.
        val mmPhotoMarkups = solneZaIds?.mapNotNull { solneZaId ->
            MMSolneZa.getSolneZaModel(solneZaId)
        }

        return mmPhotoMarkups?.mapNotNull { solneZa ->
            try {
                SolneZaFactory.create(solneZa, false)
            } catch (e: Exception) {
                // photo markups that fail to convert are skipped
                null
            }
        } ?: emptyList()
    }

    /**
     * Wall objects are attached to each ordinary wall before it is converted; diagonal walls and
     * ids that don't load are left out.
     */
    private fun loadWalls(wallIds: List<String>?): List<CloudWallModel> {

        return wallIds?.mapNotNull { wallId ->
            val wall = WallModel.load(wallId)
            var cloudWall: CloudWallModel? = null
            if (wall != null && !wall.isDiagonal) {
                wall.addWallObjects()
                cloudWall = WallFactory.convertFromLocal(wall)
            }
            cloudWall
        } ?: emptyList()
    }

    private fun mapDiagonalToMMLine(wallModel: WallModel): LineModel {
        val shapeLine = LineModel(wallModel.uuid, "shapeLine")
        // Only the first two coordinates of each point are used, so both points need at least two
        // entries.
        shapeLine.endPoint =  listOf(wallModel.endPoint[0], wallModel.endPoint[1])
        shapeLine.startPoint =  listOf(wallModel.startPoint[0], wallModel.startPoint[1])
        shapeLine.createdDate = wallModel.createdDate
        shapeLine.modifiedDate = wallModel.modifiedDate
        // associatedMeasurements must be non-null for a diagonal wall, or !! throws; only
        // measurements of the length type are kept.
        val lineMeasurement = wallModel.associatedMeasurements!!.filter { associatedMeasurement ->
            associatedMeasurement.measuredElement.value == MeasuredType.length.value
        }

        val mmAssociatedMeasurementList: MutableList<CloudAssociatedMeasurementModel> = AssociatedMeasurementFactory.convertListFromLocal(lineMeasurement)
        // The first converted length measurement becomes the line's measurement, and with none the
        // line has none; for example, [height, length] filters to [length], which is used.
        if(mmAssociatedMeasurementList.isNotEmpty()) {
            shapeLine.associatedMeasurement = mmAssociatedMeasurementList[0]
        }

        return shapeLine
    }

    @JvmStatic
    fun prepareSketch(localId: kotlin.String): MMSketch? {
        val sketch = MMSketch.load(localId) ?: return null

        sketch.allWallReferenceIds = sketch.references[MMModelType.WALL.value]
        prepareWalls(sketch)

        sketch.allWalls?.forEach { wall ->
            wall.addWallObjects()
        }
        sketch.updateWallPointsOnLoad()

        sketch.applyUndoManagerToAllChildren()
        return sketch
    }

    private fun prepareWalls(sketch: MMSketch) {
        // Ids that don't load are skipped by return@forEach, which moves on to the next id instead
        // of leaving the function.
        sketch.allWallReferenceIds?.forEach { wallId ->
            val wall = WallModel.load(wallId) ?: return@forEach
            // The measured length and height are kept only in the wall's measurements, as the
            // drawing's own load reads them.
            wall.applyMeasurementsToWall()
            sketch.prepareWall(wall)
        }
    }
}
