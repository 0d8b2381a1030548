/*
 * Syncs a project's canvases from the cloud into local storage. For each canvas it fetches the
 * data, saves its referenced notes, then persists the canvas model and reports it as synced.
 * Sketches are saved to file with their walls and diagonal shape lines. Their notes and then their
 * photo markups follow through a DownloadCallback. Photo markups are handled one at a time by a
 * chain of calls: downloadPicture, saveSolneZaAndContinue and downloadNextPicture each move the
 * index on by one, until the observer gets "download picture completed". Picture rows are inserted
 * into the database before that chain starts, and a row is deleted again when its download is
 * skipped.
 */
package app.canvas.sync

import canvas.sync.BaseCanvasRepository
import canvas.sync.ResultCallback
import canvas.sync.SyncListener
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.connection.IConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasReferencedObjects
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel
import com.bosch.ptmt.cloudconnectionhandler.core.note.model.CloudNoteModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.CloudRecursiveSketchModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.CloudSketchReferences
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import com.bosch.ptmt.cysano.data.factory.AssociatedMeasurementFactory
import com.bosch.ptmt.cysano.data.factory.CanvasModelFactory
import com.bosch.ptmt.cysano.data.factory.WallFactory
import com.bosch.ptmt.cysano.data.repository.LocalPhotoMarkupRepository
import com.bosch.ptmt.cysano.data.repository.LocalSketchRepository
import com.bosch.ptmt.cysano.data.repository.LocalWallRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import app.util2.Inspector
import java.io.File
import kotlinx.coroutines.runBlocking
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as SolneZaRepository2
import app.cloudupload.SolneZaDownloader
import app.di4.CloudSyncPreferences
import app.canvas2.CanvasRepositoryImpl
import app.canvas2.ICanvasRepository
import app.util.FileUtils

/**
 * The base class gets a persistence layer for CanvasModel and the cloud database;
 * persistenceLayer, database, syncListener, tag, reportError and notifySyncStatus used below are
 * not declared in this class.
 */
class CanvasSyncController (liveData: ConnectionLiveData, remoteSolneZaRepository: SolneZaRepository2, remoteCanvasRepository: CanvasRepositoryImpl, notification: SyncListener, inspector: Inspector, cloudDatabase: CloudDatabase, noteRepository: NoteRepository, localSolneZaRepository: SolneZaRepository) :
  BaseCanvasRepository<CanvasModel>(liveData, GenericPersistenceLayer(CanvasModel::class.java), notification, "Canvas", CanvasSyncController::class.java.simpleName, inspector, cloudDatabase) {

 val connectionLiveData: IConnectionLiveData
 val remoteSolneZaRepository: SolneZaRepository2
 /**
  * Held as the interface type; DownloadCanvasCoroutine reads it to call getCanvasById.
  */
 val remoteCanvasRepository: ICanvasRepository
 val noteRepository: NoteRepository
 val solneZaRepository: SolneZaRepository
 val localSketchRepository: LocalSketchRepository
 val localWallRepository: LocalWallRepository
 val localSolneZaRepository: LocalPhotoMarkupRepository
 val pictureDownloader: SolneZaDownloader
 init{
        this.connectionLiveData = liveData
        this.remoteSolneZaRepository = remoteSolneZaRepository
        this.remoteCanvasRepository = remoteCanvasRepository
        this.noteRepository = noteRepository
        // solneZaRepository holds the constructor's SolneZaRepository. The property named
        // localSolneZaRepository is a new LocalPhotoMarkupRepository.
        this.solneZaRepository = localSolneZaRepository
        // These three local repositories are created here rather than injected, so each controller
        // has its own instances.
        this.localSketchRepository = LocalSketchRepository()
        this.localWallRepository = LocalWallRepository()
        this.localSolneZaRepository = LocalPhotoMarkupRepository()
        // In init, the bare name localSolneZaRepository is the constructor parameter, so the
        // downloader gets the SolneZaRepository. this.liveData is the base class property.
        this.pictureDownloader = SolneZaDownloader(liveData, localSolneZaRepository, notification, inspector, cloudDatabase)
    }

   /**
    * Handles the markup at index, then moves to index + 1 through downloadNextPicture or
    * saveSolneZaAndContinue. The list is walked by chained calls, not a loop.
    */
   fun downloadPicture(projectId: String, canvasId: String, sketchId: String, cloudPhotoMarkups: List<CloudRecursivePhotoMarkupModel>, index: Int, observer: ResultCallback<String>) {
        try {
            // An index at or past the end throws here, and the catch below turns that into the
            // completion message.
            val cloudSolneZaModel = cloudPhotoMarkups[index]
            // The flag is true only when getString returns projectId itself for the key projectId;
            // a key that is absent gives the default instead. The canvas flag below works the same
            // way with canvasId.
            val isProjectChanged = CloudSyncPreferences.getInstance().preferences.getString(projectId, "") == projectId
            val isCanvasChanged = CloudSyncPreferences.getInstance().preferences.getString(canvasId, "") == canvasId
            // A null result means no local markup with this uuid, which by itself forces a fetch.
            val solneZaDataItem: MMBaseItem? = MMSolneZa.getSolneZaModel(cloudSolneZaModel.content.uuid)
            val pictureId = cloudSolneZaModel.content.pictureId
            // Fetch when a pictureId is present and any of these holds: no local item, a cloud
            // copy dated after the local modifiedDate, or a project or canvas flag. Example: local
            // item present, cloud not newer, both flags false gives the skip branch.
            if (!pictureId.isNullOrEmpty() && (solneZaDataItem == null || cloudSolneZaModel.content.after(solneZaDataItem.modifiedDate) || isProjectChanged || isCanvasChanged)) {
                // need to fetch
                if (!File(FileUtils.getSubdirectory("ThumbImages"), cloudSolneZaModel.content.imageFilename).exists()) {
                    // Download picture
                    pictureDownloader.downloadSolneZa(projectId, canvasId, cloudSolneZaModel.content.uuid, cloudSolneZaModel.content.pictureId, cloudSolneZaModel.content.imageFilename, ResultCallback<Boolean> { downloaded -> saveSolneZaAndContinue(projectId, canvasId, sketchId, cloudSolneZaModel, downloaded, cloudPhotoMarkups, index, observer) }, remoteSolneZaRepository)
                } else {
                    // Download of picture not needed, picture file already exits
                    this.saveSolneZaAndContinue(projectId, canvasId, sketchId, cloudSolneZaModel, true, cloudPhotoMarkups, index, observer)
                }
            } else {
                // skip download
                this.database.pictureDao().deleteByPictureId(cloudSolneZaModel.content.pictureId)
                // The markup itself is not saved in this branch; the chain moves straight to index
                // + 1.
                this.downloadNextPicture(projectId, canvasId, sketchId, cloudPhotoMarkups, index + 1, observer)
            }
        } catch (e: IndexOutOfBoundsException) {
            // Reached when index is out of range on entry, or when a nested call in the chain
            // throws IndexOutOfBoundsException. The observer gets the same message as a normal
            // end.
            observer.onResult("download picture completed")
        }
    }

   /**
    * Downloads the listed canvases one after another and then reports projectId to the observer,
    * even when canvasIds is null.
    */
   fun downloadCanvasesForProject(observer: ResultCallback<String>, projectId: String, canvasIds: List<String>?) {
        if (canvasIds != null) {
            for (canvasId in canvasIds) {
                // runBlocking holds the calling thread until this canvas's coroutine finishes, so
                // canvases never overlap.
                runBlocking { DownloadCanvasesCoroutine(projectId, canvasId, this@CanvasSyncController).run() }
            }
        }
        observer.onResult(projectId)
    }

   /**
    * Steps the markup chain forward. When the file is already present or the download is skipped,
    * the calls nest on the caller's stack, one level per markup.
    */
   fun downloadNextPicture(projectId: String, canvasId: String, sketchId: String, cloudPhotoMarkups: List<CloudRecursivePhotoMarkupModel>, index: Int, observer: ResultCallback<String>) {
        try {
            // This bounds check ends the chain normally; downloadPicture's catch covers the same
            // case for its first call.
            if (index < cloudPhotoMarkups.size) {
                this.downloadPicture(projectId, canvasId, sketchId, cloudPhotoMarkups, index, observer)
            } else {
                observer.onResult("download picture completed")
            }
        } catch (e: IndexOutOfBoundsException) {
            observer.onResult("download picture completed")
        }
    }

   /**
    * Prepares one database row per markup, then starts the sequential download chain at index 0.
    */
   fun downloadPictures(projectId: String, canvasId: String, sketchId: String, cloudPhotoMarkups: List<CloudRecursivePhotoMarkupModel>?, observer: ResultCallback<String>) {
        if (cloudPhotoMarkups.isNullOrEmpty()) {
            observer.onResult("download picture completed")
            return
        }
        // Called before any picture row is inserted for this canvas and sketch.
        ProjectBusinessExt.deleteSolneZaJSONFileFromLocal(canvasId, sketchId, cloudPhotoMarkups)
        for (cloudSolneZaModel in cloudPhotoMarkups) {
            // Each markup gets a row built from its uuid, pictureId and image file name, with
            // false as the last argument.
            val pictureData: PictureData = PictureData(canvasId, cloudSolneZaModel.content.uuid, projectId, cloudSolneZaModel.content.pictureId, cloudSolneZaModel.content.imageFilename, false)
            // Each insert runs to completion before the next; a failed insert is dropped inside
            // InsertPictureCoroutine.
            runBlocking { InsertPictureCoroutine(pictureData, this@CanvasSyncController).run() }
        }
        this.downloadPicture(projectId, canvasId, sketchId, cloudPhotoMarkups, 0, observer)
    }

   /**
    * canvasArg.first is the projectId and canvasArg.second the canvasId, as
    * DownloadCanvasCoroutine builds the pair.
    */
   fun saveCanvas(canvasArg: Pair<String, String>, cloudCanvas: CloudCanvasRecursiveModel, isUpdatedFromCloud: Boolean, observer: ResultCallback<String>) {
        // isUpdatedFromCloud is true only when downloadCanvasContent found referenced objects.
        CanvasModelFactory.create(cloudCanvas.content, isUpdatedFromCloud).saveUpdatedCanvas(this.persistenceLayer)
        syncListener.onCanvasReady(canvasArg.first, canvasArg.second)
        // The observer receives the projectId, not the canvasId.
        observer.onResult(canvasArg.first)
        // The SYNCED status is keyed by canvasArg.first, the projectId, and is sent after the
        // observer has run.
        this.notifySyncStatus(canvasArg.first, CanvasSyncStatusType.SYNCED)
    }

   /**
    * sketchId is null for notes that belong to the canvas itself, as passed by
    * downloadCanvasContent.
    */
   fun downloadNotes(canvasId: String, sketchId: String?, cloudNotes: List<CloudNoteModel>?, observer: ResultCallback<String>) {
        if (cloudNotes.isNullOrEmpty()) {
            observer.onResult("download note completed")
            return
        }
        ProjectBusinessExt.deleteNoteJSONFileFromLocal(canvasId, sketchId, cloudNotes, this.noteRepository)
        this.noteRepository.saveCloudNoteModelsLocally(cloudNotes)
        // The observer gets the same message on empty input and after saving, so any follow-up
        // step runs in both cases.
        observer.onResult("download note completed")
    }

   /**
    * shouldSave is the downloader's result, or true when the image file already exists. A failed
    * download skips the save, but the chain still moves on.
    */
   fun saveSolneZaAndContinue(projectId: String, canvasId: String, sketchId: String, cloudSolneZaModel: CloudRecursivePhotoMarkupModel, shouldSave: Boolean, cloudPhotoMarkups: List<CloudRecursivePhotoMarkupModel>, index: Int, observer: ResultCallback<String>) {
        if (shouldSave) {
            // The LocalPhotoMarkupRepository performs the save, with the constructor's
            // SolneZaRepository passed along.
            this.localSolneZaRepository.saveCloudModel(cloudSolneZaModel, this.solneZaRepository)
        }
        this.downloadNextPicture(projectId, canvasId, sketchId, cloudPhotoMarkups, index + 1, observer)
    }

   fun downloadSketch(projectId: String, canvasId: String, response: CloudRecursiveSketchModel) {
        // The cast fails unless the sketch's references are CloudSketchReferences. The wall list
        // is the sketch's own list, so the additions below change the sketch that is saved.
        val wallIds = (response.sketch.references as CloudSketchReferences).wall
        // A sketch may come without referenced objects (see below), and then has no shape lines.
        val referencedShapeLines = response.referencedObjects?.referencedShapeLines.orEmpty()
        val diagonalWallIds = referencedShapeLines.map { wall -> wall.uuid }
        // Diagonal wall uuids join the plain walls before the sketch is written, so the saved file
        // lists both.
        wallIds.addAll(diagonalWallIds)
        // Save sketch
        if (!this.localSketchRepository.saveToFile(response.sketch)) {
            // If the sketch file cannot be written, no walls, notes or pictures are processed.
            return
        }
        val referencedObjects = response.referencedObjects
        // Without referenced objects only the sketch file is written; notes and pictures are not
        // fetched.
        if (referencedObjects != null) {
            this.localWallRepository.saveWalls(referencedObjects.referencedWalls)
            if (!referencedObjects.referencedShapeLines.isNullOrEmpty()) {
                // Each shape line becomes a WallModel marked diagonal and untapped, with its id
                // passed through WallFactory.replaceWallUUID.
                val diagonalWallModels = referencedObjects.referencedShapeLines.map { diagonalWall ->
                    val diagonalWallModel = WallModel()
                    diagonalWallModel.identifier = WallFactory.replaceWallUUID(diagonalWall.uuid)
                    diagonalWallModel.isDiagonal = true
                    diagonalWallModel.isWallTapped = false
                    diagonalWallModel.setModifiedDate(diagonalWall.modifiedDate)
                    diagonalWallModel.setCreatedDate(diagonalWall.createdDate)
                    // A null point keeps the default value of the new WallModel.
                    diagonalWallModel.endPoint = diagonalWall.endPoint?.toFloatArray() ?: diagonalWallModel.endPoint
                    diagonalWallModel.startPoint = diagonalWall.startPoint?.toFloatArray() ?: diagonalWallModel.startPoint
                    diagonalWallModel.setModelType("wall")
                    // The single associated measurement is wrapped in a one-element list for the
                    // converter.
                    diagonalWallModel.setAssociatedMeasurements(AssociatedMeasurementFactory.convertListFromCloud(listOf(diagonalWall.associatedMeasurement)))
                    diagonalWallModel
                }
                for (diagonalWallModel in diagonalWallModels) {
                    this.localWallRepository.saveWallInformation(diagonalWallModel)
                }
            }
            // Kind 0 makes the callback start downloadPictures once notes are done. downloadNotes
            // always calls its observer, so pictures follow even when there are no notes.
            this.downloadNotes(canvasId, response.sketch.uuid, referencedObjects.referencedNotes, DownloadCallback(this, projectId, canvasId, response, referencedObjects, 0))
        }
    }

   /**
    * With referenced objects, the canvas notes are saved under the canvas uuid before the canvas;
    * without them, the canvas is saved directly, marked as not updated from the cloud.
    */
   fun downloadCanvasContent(arg: Pair<String, String>, model: CloudCanvasRecursiveModel, observer: ResultCallback<String>) {
        if (model.referencedObjects != null) {
            val uuid = model.content.uuid
            // The cast fails unless referencedObjects is a CanvasReferencedObjects.
            this.downloadNotes(uuid, null, (model.referencedObjects as CanvasReferencedObjects).referencedNotes) {
                this.saveCanvas(arg, model, true, observer)
            }
        } else {
            this.saveCanvas(arg, model, false, observer)
        }
    }
}
