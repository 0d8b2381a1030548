package listeners

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem

/**
 * Told when an item (canvas, project, note, sketch, photo) was renamed; position is the item's
 * list position, or -1.
 */
interface MMItemHandler {
    fun onItemRenamed(model: DataItem, editedName: String, position: Int) {
    }

    /** A picture of the item was picked to attach; attachableImageCount is its index in the item's pictures. */
    fun onPictureSelected(dataItem: DataItem, projectUUID: String, attachableImageCount: Int) {
    }
}
