/*
 * Decides the result from feature access, by kind of persistable. A project is checked against
 * projectAccess and a canvas against canvasAccess. The result is true when access is granted or
 * when its state equals RESTRICTED.
 */
package persistence

import app.cloud.access.Availability
import app.cloud.access.FeatureAccess
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel

object PersistenceCheck {
    @JvmStatic
    fun isRestricted(item: Persistable): Boolean {
        val restrictedState = Availability.RESTRICTED
        return when (item) {
            is ProjectModel -> {
                val access = FeatureAccess.projectAccess
                access.isGranted() || access.state == restrictedState
            }
            is CanvasModel -> {
                val access = FeatureAccess.canvasAccess
                access.isGranted() || access.state == restrictedState
            }
            else -> {
                // Any other Persistable type throws IllegalArgumentException naming its class
                // instead of returning a default.
                throw IllegalArgumentException("Unknown type: ${item::class.java}")
            }
        }
    }
}
