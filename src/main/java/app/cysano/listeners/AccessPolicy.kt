/*
 * Decides which model actions a project, canvas or sketch permits. create picks a policy by the
 * persistable's runtime type: null gets the shared READ_ONLY policy, the three known model types
 * get a ModelAccessPolicy built from their read-only and demo flags, and any other type throws
 * IllegalArgumentException.
 */
package app.cysano.listeners

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.project.ProjectModel

interface AccessPolicy {

    fun isDemo(): Boolean

    /**
     * Defined as the negation of isAllowed, so implementations only need to supply isAllowed.
     */
    fun isDenied(action: ModelAction): Boolean = !isAllowed(action)

    fun isAllowed(action: ModelAction): Boolean

    fun isReadOnly(): Boolean

    /**
     * A demo model is restricted: nothing can be added to it.
     */
    fun isRestricted(): Boolean = isDemo()

    companion object {
        /** Used when there is no model: read-only and no action allowed. */
        val READ_ONLY: AccessPolicy = object : AccessPolicy {
            override fun isDemo(): Boolean = false

            // Denies every action, including DELETE, which a read-only ModelAccessPolicy still
            // allows.
            override fun isAllowed(action: ModelAction): Boolean = false

            override fun isReadOnly(): Boolean = true
        }

        @JvmStatic
        fun forModel(model: ProjectModel): AccessPolicy = create(model)

        @JvmStatic
        fun create(persistable: Persistable?): AccessPolicy =
                when (persistable) {
                    null -> READ_ONLY
                    is ProjectModel -> ModelAccessPolicy(persistable.isReadOnly, MMModelType.PROJECT, persistable.isDemo)
                    is CanvasModel -> ModelAccessPolicy(persistable.isReadOnly, MMModelType.CANVAS, ProjectModel.isDemoProject(persistable.uuid))
                    is MMSketch -> ModelAccessPolicy(persistable.isReadOnly, MMModelType.SKETCH, false)
                    else -> throw IllegalArgumentException("Unknown type: " + persistable.javaClass.simpleName)
                }
    }

}
