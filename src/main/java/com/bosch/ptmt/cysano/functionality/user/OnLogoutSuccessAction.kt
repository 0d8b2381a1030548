/*
 * Tears down the signed-in state once logout has succeeded. It halts cloud sync, logs the logout
 * view, resets the session and clears notifications, then wipes stored credentials, project,
 * trash-bin and internal-project data, cached cloud tables and the local user configuration. Every
 * step runs in sequence inside one suspend call, with feature conditions re-evaluated last.
 */
package com.bosch.ptmt.cysano.functionality.user

import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AuthPreferences
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorker
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.feature_manager.FeatureManager
import com.bosch.ptmt.cysano.functionality.SuspendResultAction
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForInternalProject
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForProjects
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForTrashBin
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.utils.Session

import javax.inject.Inject

class OnLogoutSuccessAction @Inject constructor(
    private val cloudSyncScheduler: CloudSyncScheduler,
    private val appSharedPreference: AppSharedPreference,
    private val featureManager: FeatureManager,
    private val cloudDatabase: CloudDatabase,
    private val onLogoutActionForProjects: OnLogoutActionForProjects,
    private val onLogoutActionForTrashBin: OnLogoutActionForTrashBin,
    private val onLogoutActionForInternalProject: OnLogoutActionForInternalProject,
    private val localUserRepository: UserRepository,
    private val authPrefs: AuthPreferences
) : SuspendResultAction<Unit> {
    override suspend fun invoke() {
        // Both the scheduler and the periodic worker are stopped before any deletion, so sync does
        // not run while the later steps remove the data it works on.
        cloudSyncScheduler.stopSync()

        PeriodicCloudSyncWorker.cancel(WorkManager.getInstance(Measr.getContext()))
        TealiumHelper.trackView("CIAM - Logout", null)
        Session.getSession().resetSession(Measr.getContext())
        NotificationManagerCompat.from(Measr.getContext()).cancelAll()
        val mmPreference = MMPreference.getInstance()
        // The last sync date is not cleared but set to the value from DateUtils.resetDate.
        mmPreference.setCloudlastSyncDate(DateUtils.resetDate)
        // Clearing logged in session
        appSharedPreference.clearLoggedInSession()
        // The logged-in session flag and the stored auth state are cleared separately, and both go
        // before any user data is deleted.
        authPrefs.clearAuthState()
        // The per-area cleanups run in a fixed order (projects, then trash bin, then internal
        // project), and each finishes before the next starts.
        onLogoutActionForProjects.invoke()
        onLogoutActionForTrashBin.invoke()
        onLogoutActionForInternalProject.invoke()

        // deleteAll takes no user filter, so every cached picture row and pending project-delete
        // row is removed.
        cloudDatabase.pictureDao().deleteAll()
        cloudDatabase.projectDeleteDao().deleteAll()

        localUserRepository.deleteLocalUserConfiguration()
        // This runs last, so feature conditions are recomputed only after the local user
        // configuration is gone.
        featureManager.updateConditions()
    }
}
