/*
 * Builds the collaborators a project sync needs on top of BaseCanvasRepository for ProjectModel: a
 * CanvasSyncController over a new CanvasRepositoryImpl, a SolneZaDownloader for the remote
 * repository and a ProjectSyncHandler. Each is created once in init from the constructor's
 * arguments. The class defines no methods of its own; syncing and completionFlag start false, and
 * nothing here changes them.
 */
package app.project.sync

import app.canvas2.CanvasRepositoryImpl
import app.canvas.sync.CanvasSyncController
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as RemoteSolneZaRepository
import app.util2.Inspector
import canvas.sync.BaseCanvasRepository
import canvas.sync.SyncListener
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.model.project.ProjectModel
import network.CanvasRecursiveApi

class ProjectRemoteSync(
    liveData: ConnectionLiveData,
    cloudProjectRepository: ProjectRepository?,
    remoteSolneZaRepository: RemoteSolneZaRepository,
    canvasApi: CanvasRecursiveApi,
    notification: SyncListener,
    inspector: Inspector,
    cloudDatabase: CloudDatabase,
    noteRepository: NoteRepository,
    localSolneZaRepository: SolneZaRepository,
    localCanvasRepository: LocalCanvasRepository,
) : BaseCanvasRepository<ProjectModel>(
    liveData,
    GenericPersistenceLayer(ProjectModel::class.java),
    notification,
    "Project",
    ProjectRemoteSync::class.java.simpleName,
    inspector,
    cloudDatabase
) {

    var syncing = false
    val canvasSyncer: CanvasSyncController
    val photoSync: SolneZaDownloader
    /**
     * A one-element array is a mutable holder: code given the array can set completionFlag[0] and
     * the change is seen here, which a val Boolean would not allow.
     */
    val completionFlag = booleanArrayOf(false)
    val homeSync: ProjectSyncHandler

    init {
        canvasSyncer = CanvasSyncController(
            liveData,
            remoteSolneZaRepository,
            CanvasRepositoryImpl(canvasApi),
            notification,
            inspector,
            cloudDatabase,
            noteRepository,
            localSolneZaRepository
        )
        photoSync = SolneZaDownloader(
            liveData,
            remoteSolneZaRepository,
            notification,
            inspector,
            cloudDatabase
        )

        // homeSync gets this instance's persistenceLayer and the same argument list
        // ProjectCloudSync uses, but it is a separate handler, so its mergeCallback is not shared
        // with that class's homeWorkspaceSync.
        homeSync = ProjectSyncHandler(
            liveData,
            cloudProjectRepository,
            remoteSolneZaRepository,
            canvasApi,
            persistenceLayer,
            notification,
            inspector,
            cloudDatabase,
            noteRepository,
            localSolneZaRepository,
            localCanvasRepository
        )
    }
}
