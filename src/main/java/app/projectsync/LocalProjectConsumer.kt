package app.projectsync

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cysano.model.project.ProjectModel
import java.util.function.Consumer

/**
 * After a switch to the pro plan a local-only project leaves offline-only mode, so the sync
 * uploads it.
 */
class LocalProjectConsumer(
    private val layer: GenericPersistenceLayer<ProjectModel>,
    private val kind: Int
) : Consumer<ProjectModel> {

    override fun accept(project: ProjectModel) {
        project.setOfflineOnly(false)
        project.saveUpdatedProject(layer)
    }
}
