package app.projectsync

import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import io.reactivex.observers.DisposableSingleObserver

/**
 * Receives the uploaded pictures and downloads the photo markups they reference; a failed load
 * reports false.
 */
class PictureSyncObserver(
    private val manager: ProjectSyncManager,
    private val callback: ResultCallback<Boolean>,
    private val repository: SolneZaRepository
) : DisposableSingleObserver<List<PictureData>>() {

    override fun onSuccess(pictures: List<PictureData>) {
        manager.syncPhotoMarkups(pictures, false, callback, repository)
    }

    override fun onError(e: Throwable) {
        manager.logger.inspect(manager.tag, e)
        callback.onResult(false)
    }
}
