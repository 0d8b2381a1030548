package app.projectsync

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cysano.model.project.ProjectModel
import java.util.function.Consumer

/**
 * Applies a plan switch to the device copy of a cloud project. Kind 0 (to pro) takes it out of
 * offline-only mode with the cloud's read-only flag; kind 1 (to free) makes it read-only. A
 * project without a device copy is skipped.
 */
class CloudProjectConsumer(
    private val layer: GenericPersistenceLayer<ProjectModel>,
    private val kind: Int
) : Consumer<CloudProjectModel> {

    override fun accept(cloudProject: CloudProjectModel) {
        val project = ProjectModel.getProjectModel(cloudProject.uuid) ?: return
        if (kind == 0) {
            project.setOfflineOnly(false)
            project.setReadOnly(cloudProject.isReadOnly)
        } else {
            project.setReadOnly(true)
        }
        project.saveUpdatedProject(layer)
    }
}
