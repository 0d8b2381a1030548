package projecttask

import app.store.ResultMessage
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util2.Inspector
import app.wrapper.StringWrapper
import canvas.sync.ResultCallback
import canvas.sync.SyncListener
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.CloudError
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

/**
 * Deletes a project from the cloud by its id. The callback hears the id only when the delete
 * succeeded, so a failed delete keeps its local record for the next run.
 */
class ProjectDeleteTask(
    private val liveData: ConnectionLiveData,
    private val repository: ProjectRepository?,
    private val notification: SyncListener?,
    private val inspector: Inspector?
) {
    fun submit(wrapper: StringWrapper, callback: ResultCallback<Any?>) {
        val message = ResultMessage<Boolean>(ProjectDeleteTask::class.java.simpleName)
        // The delete is stamped with the current time, as the other remote deletes are.
        val timeStamp = DateUtils.toTimeStamp(DateUtils.currentDateTime)
        runBlocking(Dispatchers.IO) {
            when (val response = repository?.deleteProjectById(wrapper.value, timeStamp)) {
                is Ok -> if (response.value.isSuccessful) {
                    message.shown = true
                } else {
                    CloudError.processError(message, HttpException(response.value))
                }
                is Err -> CloudError.processError(message, response.error)
                null -> message.shown = false
            }
        }
        inspector?.inspect(message.tag, "delete " + wrapper.value + " " + message.shown)
        if (message.shown) {
            callback.onResult(wrapper.value)
        }
    }
}
