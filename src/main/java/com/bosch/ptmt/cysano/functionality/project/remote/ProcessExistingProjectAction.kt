/*
 * Reconciles a project that exists both locally and in the cloud by handing the pair to one of two
 * merge actions, chosen by whether the cloud copy is the home workspace. Ordinary projects go
 * straight to the project merge. The home workspace is logged, merged through the home-specific
 * action, and then checked against the shared CloudConflictProjects state so a conflict event can
 * be broadcast.
 */
package com.bosch.ptmt.cysano.functionality.project.remote

import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.syncProjectConflict
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.functionality.canvas.remote.MergeCloudAndLocalHomeProjectsAction
import com.bosch.ptmt.cysano.functionality.canvas.remote.MergeCloudAndLocalHomeProjectsInput
import com.bosch.ptmt.cysano.functionality.canvas.remote.MergeCloudAndLocalProjectsAction
import com.bosch.ptmt.cysano.functionality.canvas.remote.MergeCloudAndLocalProjectsInput
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import javax.inject.Inject

class ProcessExistingProjectAction @Inject constructor(
    private val mergeCloudAndLocalProjectsAction: MergeCloudAndLocalProjectsAction,
    private val mergeCloudAndLocalHomeProjectsAction: MergeCloudAndLocalHomeProjectsAction,
    private val globalEventTracker: GlobalEventTracker,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction
) : SuspendInputAction<ProcessExistingProjectInput> {

    override suspend fun invoke(input: ProcessExistingProjectInput) {
        // Only the cloud copy's isHomeWorkspace flag picks the branch; the local project's own
        // flags are not consulted.
        if (!input.cloudProject.isHomeWorkspace) {
            mergeCloudAndLocalProjectsAction(
                MergeCloudAndLocalProjectsInput(
                    cloudProject = input.cloudProject,
                    localProject = input.localProject
                )
            )
        } else {
            saveLogToLocalDbAction.save("SYNC home project with SAME local and cloud UUIDs: Local - ${input.localProject.uuid} Cloud - ${input.cloudProject.uuid}")
            mergeCloudAndLocalHomeProjectsAction(
                MergeCloudAndLocalHomeProjectsInput(
                    cloudProject = input.cloudProject,
                    localProject = input.localProject
                )
            )

            // This check runs only after the home merge returns, so the conflict state at that
            // moment decides whether one syncProjectConflict event goes out; ordinary projects
            // never reach it.
            if (CloudConflictProjects.doCloudMergeConflictExists()) {
                saveLogToLocalDbAction.save("SYNC send conflict notification for home workspace")
                globalEventTracker.sendEvent(syncProjectConflict)
            }
        }
    }
}
