package listeners

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem

/**
 * Told when an item (canvas, project, note, sketch, photo) was renamed; position is the item's
 * list position, or -1.
 */
interface MMItemHandler {
    fun onItemRenamed(model: DataItem, editedName: String, position: Int)
}
