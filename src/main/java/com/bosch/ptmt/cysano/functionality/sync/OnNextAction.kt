/*
 * Runs the last stage of a cloud sync for one batch of cloud, common and local projects. invoke
 * works out the local-only projects and filters the common ones for conflicts. If a conflict
 * remains, it stops after sending a conflict event and a finished broadcast. Otherwise it applies
 * any pending plan switch once, clears offline-only flags when cloud-and-local access is on, logs
 * summaries, merges cloud and local data, then syncs pending photo markups and reports completion.
 * The planSwitchStatus preference is shared state that this class reads and resets.
 */
package com.bosch.ptmt.cysano.functionality.sync

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.SyncCompletedEvent
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.syncProjectConflict
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.SyncPendingSolneZaAction
import com.bosch.ptmt.cysano.functionality.project.remote.MergeProjectsAction
import com.bosch.ptmt.cysano.functionality.project.remote.MergeProjectsInput
import com.bosch.ptmt.cysano.functionality.project.remote.NonConflictProjectFilterAction
import com.bosch.ptmt.cysano.functionality.subscription.planSwitch.SwitchFromFreeToProPlanAction
import com.bosch.ptmt.cysano.functionality.subscription.planSwitch.SwitchFromFreeToProPlanInput
import com.bosch.ptmt.cysano.functionality.subscription.planSwitch.SwitchFromProToFreePlanAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.utils.CloudSyncBroadcastReceiver
import javax.inject.Inject

// Handles the next sync step: stops on merge conflicts, applies a pending plan switch,
// then merges cloud and local projects and syncs pending photo markups.
class OnNextAction @Inject constructor(
    private val mergeProjectsAction: MergeProjectsAction,
    private val appSharedPreference: AppSharedPreference,
    private val switchFromProToFreePlanAction: SwitchFromProToFreePlanAction,
    private val switchFromFreeToProPlanAction: SwitchFromFreeToProPlanAction,
    private val localProjectRepository: ProjectRepository,
    private val globalEventTracker: GlobalEventTracker,
    private val syncPendingSolneZaAction: SyncPendingSolneZaAction,
    private val encryptedSharedPreference: EncryptedSharedPreference,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val nonConflictProjectFilterAction: NonConflictProjectFilterAction
) : SuspendInputAction<OnNextInput> {

    /**
     * CloudConflictProjects is consulted only after nonConflictProjectFilterAction has run over
     * the common projects, so the filter call has to stay ahead of the conflict check.
     */
    override suspend fun invoke(input: OnNextInput) {
        //Get only local projects that have no matching common cloud project.
        val onlyLocalProjects: List<ProjectModel> =
            getOnlyLocalProjects(input.commonProjects, localProjectRepository)
        //Filter the common projects which do not have a conflict
        nonConflictProjectFilterAction.invoke(input.commonProjects)

        // send an event to inform the UI that sync stopped with a conflict
        if (CloudConflictProjects.doCloudMergeConflictExists()) {
            // Returning here skips the plan switch, the merge, photo markups and
            // SyncCompletedEvent. planSwitchStatus is left untouched, so a later sync without
            // conflicts still applies the switch.
            globalEventTracker.sendEvent(syncProjectConflict)
            // Notify the broadcaster that this sync has finished
            CloudSyncBroadcastReceiver.notifySyncFinished(
                context = Measr.getContext()
            )
            return
        }
        // Now checking if we have switched the planType
        if (appSharedPreference.planSwitchStatus) {
            // The direction comes from the stored subscription type. A free type runs the
            // pro-to-free switch with only the common projects. Any other type runs free-to-pro,
            // which also receives the local-only projects computed above.
            if (SubscriptionType.from(appSharedPreference.subscriptionType).isFreeAccount)
                switchFromProToFreePlanAction.invoke(input.commonProjects)
            else {
                val switchPlanParams = SwitchFromFreeToProPlanInput(
                    cloudProjectList = input.commonProjects,
                    localProjectList = onlyLocalProjects
                )
                switchFromFreeToProPlanAction.invoke(switchPlanParams)
            }
            // The flag is cleared only after the switch call returns, so an exception from either
            // switch leaves it set for the next sync.
            appSharedPreference.planSwitchStatus = false

        }
        // The logged access flag is the same one that decides below whether offline-only projects
        // are turned online.
        saveLogToLocalDbAction.save("SYNC OnNextAction isProCloudCloudAndLocally ${encryptedSharedPreference.isCloudOrLocalAccess}")

        // Let's merge the rest of Cloud and Local data
        val localProjects = getOnlyLocalProjects(
            commonProjects = input.commonProjects,
            localProjectRepository = localProjectRepository
        )
        // The local-only list is read again from the repository instead of reusing
        // onlyLocalProjects, so it reflects any saves made by the plan switch. filter keeps the
        // same objects, so the flags changed here also show in localProjects, which the summary
        // and merge use next.
        if (localProjects.isNotEmpty() && encryptedSharedPreference.isCloudOrLocalAccess)
            localProjects.filter {
                it.isOfflineOnly
            }.forEach {
                it.isOfflineOnly = false
                localProjectRepository.saveLocalProject(it)
            }


        // Cloud-only and common projects go to the merge as a single cloud list, cloud-only first.
        val cloudAndCommonProjects = input.cloudProjects + input.commonProjects
        // Both summaries only write log entries and leave the lists unchanged.
        evaluateCloudAndCommonProjectsProperties(cloudAndCommonProjects)
        evaluateLocalProjectsProperties(localProjects)
        val mergeProjectsParams = MergeProjectsInput(
            cloudAndCommonProjects = cloudAndCommonProjects,
            localProjects = localProjects
        )
        mergeProjectsAction.invoke(mergeProjectsParams)

        // Photo markups sync only after the merge, and SyncCompletedEvent is sent only when both
        // have returned without throwing.
        syncPendingSolneZaAction.invoke()
        globalEventTracker.sendEvent(SyncCompletedEvent)

    }

    /**
     * Returns the active local projects (demos, playground and projects without cloud entry
     * included) whose uuid does not match any of the common projects. If there are no common
     * projects, all of them are returned.
     **/
    private fun getOnlyLocalProjects(
        commonProjects: List<CloudProjectModel>,
        localProjectRepository: ProjectRepository
    ): List<ProjectModel> {
        val allLocalProjects =
            localProjectRepository.getAllActiveProjects(
                tableIsLocked = true,
                doOrder = true
            )
        // The empty check is a shortcut, since filtering against no common projects would keep
        // everything anyway. With local A, B, C and common B, the result is A and C. Each local
        // project is compared with every common uuid.
        return if (commonProjects.isEmpty()) {
            allLocalProjects
        } else {
            allLocalProjects.filter { localProject ->
                commonProjects.none { cloudProject -> cloudProject.uuid == localProject.uuid }
            }
        }
    }


    /**
     * Online and editable are counts found by subtraction, so one project can be both offline-only
     * and read-only. For example, 5 projects with 2 offline-only and 1 read-only give 3 online and
     * 4 editable.
     */
    private suspend fun evaluateLocalProjectsProperties(localProjects: List<ProjectModel>) {
        val totalProjects = localProjects.size
        val offlineOnlyProjects = localProjects.count { it.isOfflineOnly }
        val onlineProjects = totalProjects - offlineOnlyProjects
        val readOnlyProjects = localProjects.count { it.isReadOnly }
        val editableProjects = totalProjects - readOnlyProjects

        val logMessage = """
        Summary of Local Projects:
        - Total projects: $totalProjects
        - Offline-only projects: $offlineOnlyProjects
        - Online projects: $onlineProjects
        - Read-only projects: $readOnlyProjects
        - Editable projects: $editableProjects
    """.trimIndent()

        saveLogToLocalDbAction.save(logMessage)
    }

    /**
     * Demos are dropped before counting, so the total can be below the list size. The local
     * summary, in contrast, includes demos and playground projects.
     */
    private suspend fun evaluateCloudAndCommonProjectsProperties(cloudAndCommonProjects: List<CloudProjectModel>) {
        val filteredProjects = cloudAndCommonProjects.filter { !it.isDemo() }

        val totalProjects = filteredProjects.size
        val offlineOnlyProjects = filteredProjects.count { it.isOfflineOnly }
        val onlineProjects = totalProjects - offlineOnlyProjects
        val readOnlyProjects = filteredProjects.count { it.isReadOnly }
        val editableProjects = totalProjects - readOnlyProjects

        val logMessage = """
        Summary of Non-Demo Cloud and Common Projects:
        - Total projects: $totalProjects
        - Offline-only projects: $offlineOnlyProjects
        - Online projects: $onlineProjects
        - Read-only projects: $readOnlyProjects
        - Editable projects: $editableProjects
    """.trimIndent()

        saveLogToLocalDbAction.save(logMessage)

    }
}
