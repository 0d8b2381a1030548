package helper

import app.store.ResultMessage
import app.util2.Inspector
import app.wrapper.ProjectWrapper
import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.CloudError
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import upload.UploadResultListener

/**
 * Pushes one project to the cloud: updates it when the cloud already holds it, creates it
 * otherwise, and hands the outcome to the upload listener.
 */
class ProjectSyncHelper(
    private val listener: UploadResultListener,
    private val repository: ProjectRepository?,
    private val inspector: Inspector
) {
    fun push(state: ProjectWrapper) {
        val project = state.project
        val message = ResultMessage<Boolean>(ProjectSyncHelper::class.java.simpleName)
        inspector.inspect(message.tag, "push " + project.uuid)
        // The caller is blocked until the call finishes, as the thumbnail uploader does.
        runBlocking(Dispatchers.IO) {
            val remote = repository ?: return@runBlocking
            val response = if (remote.getProjectById(project.uuid) is Ok) {
                remote.updateProjectById(project)
            } else {
                remote.createProject(project)
            }
            when (response) {
                is Ok -> if (response.value.isSuccessful) {
                    message.shown = true
                } else {
                    CloudError.processError(message, HttpException(response.value))
                }
                is Err -> CloudError.processError(message, response.error)
            }
        }
        listener.onUploadResult(project, message)
    }
}
