package workspace

import app.canvas2.CanvasRepositoryImpl
import app.store.ResultMessage
import app.util2.Inspector
import callback.FetchCallback
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.CloudError
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * First step of a sync run: reads every page of the user's cloud projects, then hands them to
 * the fetch callback on the main thread. stepIndex is the next page to read.
 */
class WorkspaceSync(
    val repository: FetchCallback<CloudProjectModel>,
    private val projectService: ProjectRepository,
    val canvasService: CanvasRepositoryImpl,
    private val inspector: Inspector
) {
    var projectQueue: MutableList<CloudProjectModel> = ArrayList()
    /** Cloud canvases of the home workspace, read when its conflict is found. */
    var canvasQueue: MutableList<CloudCanvasModel> = ArrayList()
    var stepIndex = 0
    val cloudProjects: List<CloudProjectModel> get() = projectQueue

    fun start() {
        val result = ResultMessage<Boolean>(WorkspaceSync::class.java.simpleName)
        CoroutineScope(Dispatchers.IO).launch {
            var totalPages = Int.MAX_VALUE
            result.shown = true
            // Paging stops at the first failed page; the result then carries its error.
            while (stepIndex < totalPages) {
                when (val page = projectService.getProjects(stepIndex, PAGE_SIZE)) {
                    is Ok -> {
                        projectQueue.addAll(page.value.content)
                        totalPages = page.value.totalPages
                        stepIndex++
                    }
                    is Err -> {
                        CloudError.processError(result, page.error)
                        break
                    }
                }
            }
            inspector.inspect(result.tag, "fetched " + projectQueue.size + " projects")
            withContext(Dispatchers.Main) {
                repository.onProjectsFetched(projectQueue, projectQueue, result)
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 100
    }
}
