/*
 * Reconciles the cloud project list with local storage during a sync, then pushes local projects
 * up. Each cloud project is looked up by UUID in the local repository. A usable local copy goes to
 * the existing-project handler, and anything else goes to the missing-project handler. Each
 * handled project is announced as synced through the global event tracker. After the loop, the
 * local projects are uploaded. The local home workspace project is uploaded too when the cloud
 * list has none and the account is not free.
 */
package com.bosch.ptmt.cysano.functionality.project.remote

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.ProjectSyncEvent
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.functionality.project.remote.upload.UploadLocalProjectToCloudAction
import com.bosch.ptmt.cysano.functionality.project.remote.upload.UploadLocalProjectsToCloudAction
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.github.michaelbull.result.get
import javax.inject.Inject

class MergeProjectsAction @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val processExistingProjectAction: ProcessExistingProjectAction,
    private val processMissingProjectAction: ProcessMissingProjectAction,
    private val uploadLocalProjectsToCloudAction: UploadLocalProjectsToCloudAction,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val appSharedPreference: AppSharedPreference,
    private val uploadLocalProjectToCloudAction: UploadLocalProjectToCloudAction,
    private val globalEventTracker: GlobalEventTracker
) : SuspendInputAction<MergeProjectsInput> {

    /**
     * Every step is written to the local log database, so a sync run can be traced later from its
     * SYNC START line.
     */
    suspend override operator fun invoke(input: MergeProjectsInput) {
        saveLogToLocalDbAction.save("SYNC START: Date now: ${DateUtils.currentDateTime} Last sync date: ${MMPreference.getInstance().cloudlastSyncDate}")
        input.cloudAndCommonProjects.forEach { cloudProjectMetadata ->
            saveLogToLocalDbAction.save("SYNC ----------------------------------------------")
            saveLogToLocalDbAction.save("SYNC project: ${cloudProjectMetadata.name} ${cloudProjectMetadata.uuid} ${cloudProjectMetadata.isHomeWorkspace} ${cloudProjectMetadata.modifiedDate}")
            //cloud catchup analytics
            TealiumHelper.trackEventCloudSync("project",cloudProjectMetadata.uuid,DateUtils.currentDateTime)
            // With the michaelbull Result, get() yields null for an error, so a failed local
            // lookup is handled the same as a project that exists only in the cloud.
            val localProject = localProjectRepository.getLocalProject(cloudProjectMetadata.uuid).get()
            // A soft-deleted local copy counts as absent, so the cloud version is handled as
            // missing rather than merged.
            if (localProject != null && !localProject.softDeleted) {
                saveLogToLocalDbAction.save("SYNC project exists on both cloud and locally")
                //project exists both in cloud and locally; skipped while it is in edit mode
                if(localProject.editModeDate.isNullOrEmpty()){
                    // The SYNCED event is sent only after processing, so a project in edit mode is
                    // skipped without any sync event.
                    processExistingProjectAction.invoke(ProcessExistingProjectInput(cloudProjectMetadata, localProject))
                    globalEventTracker.sendEvent(ProjectSyncEvent(cloudProjectMetadata.uuid, CanvasSyncStatusType.SYNCED))
                }
            } else {
                saveLogToLocalDbAction.save("SYNC project exists only in cloud")
                //project exists only in cloud
                processMissingProjectAction.invoke(cloudProjectMetadata)
                globalEventTracker.sendEvent(ProjectSyncEvent(cloudProjectMetadata.uuid, CanvasSyncStatusType.SYNCED))
            }
        }
        // This runs only after every cloud project has been handled, whatever the outcome of each
        // one.
        uploadLocalProjectsToCloudAction.invoke(input.localProjects)
        //if the cloud has no home workspace, the local home project
        //is uploaded (not for free accounts)
        val hasHomeWorkspace = input.cloudAndCommonProjects.any {
            it.isHomeWorkspace
        }
        if(hasHomeWorkspace){
            return
        }
        // Only the first local project flagged as home is used, and the method returns quietly
        // when there is none.
        val localHomeProject = input.localProjects.firstOrNull {
            it.isHomeWorkspace
        }?:return
        saveLogToLocalDbAction.save("SYNC upload local home project: ${localHomeProject.name} ${localHomeProject.uuid}")
        // The upload log line above is written even when a free account then skips the upload.
        if(!SubscriptionType.from(appSharedPreference.subscriptionType).isFreeAccount ){
            uploadLocalProjectToCloudAction.invoke(localHomeProject)
        }
    }
}
