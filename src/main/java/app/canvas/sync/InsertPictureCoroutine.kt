/*
 * Inserts one PictureData row through the controller's picture DAO on the Default dispatcher. Any
 * exception is discarded, so downloadPictures goes on with the next row.
 */
package app.canvas.sync

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertPictureCoroutine(private val data: PictureData, private val controller: CanvasSyncController) {
    public suspend fun run() {
        withContext(Dispatchers.Default) {
            try {
                controller.database.pictureDao().insertPicture(data)
            } catch (e: Exception) {
                // A failed insert is ignored
                e.message
            }
        }
    }
}
