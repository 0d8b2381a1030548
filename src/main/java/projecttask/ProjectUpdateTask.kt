/*
 * Pushes one project's local state to the cloud and reports the outcome to the listener. The
 * repository call runs on the IO dispatcher while the calling thread waits. A successful HTTP
 * response sets shown to true. A non-successful response or a returned error goes to
 * CloudError.processError. A missing repository sets shown to false.
 */
package projecttask

import app.store.ResultMessage
import app.util2.Inspector
import app.wrapper.NamedProjectWrapper
import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.CloudError
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

/**
 * Writes one project's local state over its cloud copy and hands the outcome to the listener.
 */
class ProjectUpdateTask(
    private val listener: ProjectSyncListener,
    private val repository: ProjectRepository?,
    private val inspector: Inspector
) {
    fun update(wrapper: NamedProjectWrapper) {
        val project = wrapper.project
        // The class's simple name is the message tag, so the inspector entry and the result share
        // one label.
        val message = ResultMessage<Boolean?>(ProjectUpdateTask::class.java.simpleName)
        inspector.inspect(message.tag, "update " + wrapper.value)
        // The caller is blocked until the call finishes.
        runBlocking(Dispatchers.IO) {
            // With a null repository the safe call gives null, which the last branch handles.
            when (val response = repository?.updateProjectById(project)) {
                is Ok -> if (response.value.isSuccessful) {
                    message.shown = true
                } else {
                    // An Ok result can still carry an HTTP error status, so it is wrapped as an
                    // HttpException for the shared error handling.
                    CloudError.processError(message, HttpException(response.value))
                }
                is Err -> CloudError.processError(message, response.error)
                null -> message.shown = false
            }
        }
        // Runs after every branch, so the listener hears of each update once.
        listener.onProjectSynced(project, message)
    }
}
