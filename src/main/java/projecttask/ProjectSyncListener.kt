package projecttask

import app.store.ResultMessage
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel

/**
 * Hears the end of one project's sync: resultMessage.shown tells whether it succeeded, its error
 * why not.
 */
interface ProjectSyncListener {
    fun onProjectSynced(cloudModel: CloudProjectModel, resultMessage: ResultMessage<Boolean?>)
}
