/*
 * Both outcomes of one picture load end in the given callback. A loaded list goes on to the
 * manager's syncPhotoMarkups, and an error is first logged under the manager's tag.
 */
package app.projectsync

import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import io.reactivex.observers.DisposableSingleObserver

/**
 * Receives the pictures not yet uploaded and uploads them; a failed load reports false.
 */
class PictureUploadObserver(
    private val manager: ProjectSyncManager,
    private val callback: ResultCallback<Boolean>,
    private val repository: SolneZaRepository
) : DisposableSingleObserver<List<PictureData>>() {

    override fun onSuccess(pictures: List<PictureData>) {
        // The flag true picks the upload path; PictureSyncObserver calls the same method with
        // false.
        manager.syncPhotoMarkups(pictures, true, callback, repository)
    }

    override fun onError(e: Throwable) {
        manager.logger.inspect(manager.tag, e)
        callback.onResult(false)
    }
}
