package upload

import app.store.ResultMessage
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel

/**
 * Hears the end of one project's upload to the cloud: resultMessage.shown tells whether it
 * succeeded, its error why not.
 */
interface UploadResultListener {
    fun onUploadResult(cloudProject: CloudProjectModel, resultMessage: ResultMessage<Boolean>)
}
