/*
 * Merges a cloud project into local storage and reports when the merge is done. mergeHomeWorkspace
 * stores the caller's callback in mergeCallback, then takes one of three paths. It syncs canvases
 * against an existing local project, downloads the cloud canvases when there is no local copy, or
 * merges right away. onUploadResult handles a finished upload, and completeProject is the shared
 * exit: it calls notifyProjectReady, logs and passes true to mergeCallback. completeProject calls
 * mergeCallback without a null check, so mergeHomeWorkspace has to set it before any path reaches
 * completeProject.
 */
package app.project.sync;

import app.canvas.CallbackAdapter;
import app.canvas2.CanvasRepositoryImpl;
import app.canvas.sync.ChainedDownloadCallback;
import app.canvas.sync.CloudCanvasRecursivePushAction;
import app.canvas.sync.CloudCanvasSync;
import helper.ProjectSyncHelper;
import network.CanvasRecursiveApi;
import app.projectsync.ProjectActionHandler;
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository;
import app.store.ResultMessage;
import canvas.sync.BaseCanvasRepository;
import canvas.sync.ResultCallback;
import canvas.sync.SyncListener;
import app.tracking.TrackingHelper;
import upload.UploadResultListener;
import app.util2.Inspector;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.CloudError;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt;
import com.bosch.ptmt.cysano.data.factory.ProjectModelFactory;
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.model.project.ProjectModel;

import java.util.List;

public final class ProjectSyncHandler extends BaseCanvasRepository<ProjectModel> implements UploadResultListener {

    public final ProjectSyncHelper syncHelper;
    /**
     * Every canvas call in this class goes through this helper: pushing canvases through
     * offlineUploader, syncing a project's canvases and downloading them recursively.
     */
    public final CloudCanvasSync uploadHelper;
    public final CloudCanvasRecursivePushAction mergeHelper;
    /**
     * Each mergeHomeWorkspace call replaces this value, so a merge still in flight reports to
     * whichever callback was stored last.
     */
    public ResultCallback<Boolean> mergeCallback;

    public ProjectSyncHandler(
            final ConnectionLiveData connectionLiveData,
            final ProjectRepository bottomSheetHelper,
            final com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository solneZaRepository,
            final CanvasRecursiveApi canvasRecursiveApi,
            final GenericPersistenceLayer persistenceLayer,
            final SyncListener syncListener,
            final Inspector logger,
            final CloudDatabase cloudDatabase,
            final NoteRepository noteRepository,
            final SolneZaRepository objectPersistenceLayer,
            final LocalCanvasRepository localCanvasRepository)
    {
        // The base repository receives the entity name "Project" and this class's simple name,
        // along with the shared connection, persistence layer, listener, logger and database.
        super(connectionLiveData, persistenceLayer, syncListener, "Project", ProjectSyncHandler.class.getSimpleName(), logger, cloudDatabase);

        // The sync helper receives this handler, the ProjectRepository passed in as
        // bottomSheetHelper, and the logger.
        this.syncHelper = new ProjectSyncHelper( this, bottomSheetHelper, logger );
        this.uploadHelper = new CloudCanvasSync(
            connectionLiveData,
            canvasRecursiveApi,
            syncListener,
            solneZaRepository,
            cloudDatabase,
            logger,
            localCanvasRepository,
            noteRepository,
            objectPersistenceLayer);

        this.mergeHelper = new CloudCanvasRecursivePushAction(
                connectionLiveData,
                solneZaRepository,
                new CanvasRepositoryImpl(canvasRecursiveApi),
                localCanvasRepository,
                syncListener,
                logger,
                cloudDatabase,
                objectPersistenceLayer,
                noteRepository);
    }

    @Override
    public void onUploadResult(
    		final CloudProjectModel cloudProject,
    		final ResultMessage<Boolean> resultMessage )
    {
        // The local copy is looked up by the cloud project's UUID, so the two models share the
        // same id.
        final ProjectModel localProject = ProjectModel.getProjectModel( cloudProject.getUUID() );

        // With no local copy, completion is reported at once and no canvases are touched.
        if (localProject == null)
        {
            completeProject( cloudProject.getUUID() );
        }
        else if ( resultMessage.shown )
        {
            // On a successful upload, the local project's canvas reference ids are pushed under
            // the cloud UUID. The result goes to a CallbackAdapter that holds this handler and
            // both models.
            this.uploadHelper.offlineUploader.updateRecursiveCanvasesForProjectById(
                    new CallbackAdapter( this, cloudProject, localProject ),
                    cloudProject.getUUID(),
                    localProject.getCanvasReferencesIds() );
        }
        else
        {
            final CloudError error = resultMessage.error;
            // A failed upload may carry no CloudError, in which case null is sent as the tracking
            // message. The merge still completes below.
            TrackingHelper.sendCloudSync("CLOUD_PROJECT_UPLOAD", "CLOUD_PROJECT", error != null ? error.getErrorMessage() : null);
            this.completeProject( cloudProject.getUUID() );
        }
    }

    /**
     * Copies the cloud project's canvas references into the local model, then decides whether
     * other in-progress projects need their canvases pushed.
     */
    public void mergeProjects(
            final CloudProjectModel cloudProject,
            final ProjectModel localProject )
    {
        // Both the references object and its canvas list are checked, so a null or empty list
        // leaves the local references unchanged.
        if ( cloudProject.getReferences() != null &&
            !isNullOrEmpty(cloudProject.getReferences().getCanvas() ) )
        {
            localProject.addReference(
                    MMModelType.CANVAS,
                    cloudProject.getReferences().getCanvas() );
        }

        // Every internal project counts as in progress here. The cloud project itself may be in
        // the list and is skipped below.
        final List< ProjectModel > inProgress = ProjectBusinessExt.getAllInternalProject();
        // For example, a list that holds only the project with this cloud UUID, or an empty list,
        // makes hasOtherProject false and takes the else branch.
        if (hasOtherProject(inProgress, cloudProject.getUUID()))
        {
            for (ProjectModel project : inProgress)
            {
                if (!cloudProject.getUUID().equals(project.getUUID()))
                {
                    // There is one push per other project: its canvas ids go under the cloud UUID
                    // with its own ChainedDownloadCallback. This branch does not call
                    // completeProject itself.
                    this.uploadHelper.offlineUploader.updateRecursiveCanvasesForProjectById(
                            new ChainedDownloadCallback(this, cloudProject, project, localProject, 1),
                            cloudProject.getUUID(),
                            project.getCanvasReferencesIds());
                }
            }
        }
        else
        {
            // With no other in-progress projects, the project is marked as no longer offline-only,
            // saved, and completed here.
            localProject.setOfflineOnly(false);
            localProject.saveUpdatedProject( this.persistenceLayer );

            this.completeProject( localProject.getUUID() );
        }
    }

    /**
     * Returns true as soon as one project's UUID differs from uuid, and false for an empty list.
     * uuid must be non-null, because equals is called on it.
     */
    private static boolean hasOtherProject( final List< ProjectModel > projects, final String uuid )
    {
        for (ProjectModel project : projects)
        {
            if (!uuid.equals(project.getUUID()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Even the failed-upload path in onUploadResult ends here, so mergeCallback always receives
     * true. Keeping that value is left to the callers.
     */
    public void completeProject( final String projectId )
    {
        this.notifyProjectReady( projectId );
        final String message = "Complete " + projectId;
        this.logger.inspect( this.tag, message );
        this.mergeCallback.onResult(true);
    }

    public void mergeHomeWorkspace(
    		final CloudProjectModel cloudProjectModel,
    		final ResultCallback<Boolean> callback )
    {
        final String log = "merge home workspace" + cloudProjectModel.getUUID();
        this.logger.inspect( this.tag, log );

        // The callback is stored before any branch runs, because the last branch can reach
        // completeProject synchronously through mergeProjects.
        this.mergeCallback = callback;

        final ProjectModel localProjectModel1 =
            ProjectModel.getProjectModel( cloudProjectModel.getUUID() );

        // The UUID and canvas references of this converted model drive the first branch. In the
        // last branch it is passed to mergeProjects as the local project.
        final ProjectModel cloudProjectModel1 =
            ProjectModelFactory.toProjectModel( cloudProjectModel, true );

        // The first branch applies when a local copy exists. It syncs canvases by comparing the
        // cloud and local canvas references through a ProjectActionHandler that holds this handler
        // and the converted model.
        if ( localProjectModel1 != null )
        {
            this.uploadHelper.syncProjectCanvases(
                    cloudProjectModel1.getUUID(),
                    cloudProjectModel1.getReferences( MMModelType.CANVAS ),
                    localProjectModel1.getReferences( MMModelType.CANVAS ),
                    new ProjectActionHandler( 1, this, cloudProjectModel1 ));
        }
        else if ( cloudProjectModel.getReferences() != null )
        {
            // With no local copy but a references object present, the cloud canvases are
            // downloaded. The UUID and canvas list come from the raw cloud model, and the reader
            // also receives the converted model.
            this.uploadHelper.getRecursiveSync().downloadCanvasesForProject(
            		new EventStoreCursorReader( this, cloudProjectModel, 0, cloudProjectModel1 ),
            		cloudProjectModel.getUUID(),
                    cloudProjectModel.getReferences().getCanvas() );
        }
        else
        {
            // Here references is null, so mergeProjects skips its copy step and moves straight to
            // checking in-progress projects.
            this.mergeProjects( cloudProjectModel, cloudProjectModel1 );
        }
    }
}
