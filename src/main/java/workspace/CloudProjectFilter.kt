package workspace

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import java.util.function.Predicate

/**
 * Picks cloud projects by kind; kind 0 keeps the home workspace.
 */
class CloudProjectFilter(private val kind: Int) : Predicate<CloudProjectModel> {
    override fun test(project: CloudProjectModel): Boolean = kind == 0 && project.isHomeWorkspace
}
