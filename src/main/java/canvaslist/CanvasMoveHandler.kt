package canvaslist

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable

/**
 * Told when a canvas was moved or copied into a project: projectId is the project it was taken
 * from (null for a plain move), isCopy whether the original stays.
 */
interface CanvasMoveHandler {
    fun onPersistableAdded(persistable: Persistable, projectId: String?, isCopy: Boolean)
}
