/*
 * Canvas repository for photo markups that forwards upload requests to a SolneZaDownloader built
 * in init. uploadMarkup passes the picture's solneZa ID, picture ID and file name to it. It also
 * passes phr2 and a DeferredCallback that wraps this repository, the picture data and phr2.
 */
package app.cloudupload

import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as SolneZaRepository2
import app.util2.Inspector
import callbacks.DeferredCallback
import canvas.sync.BaseCanvasRepository
import canvas.sync.ResultCallback
import canvas.sync.SyncListener
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa

/**
 * Canvas repository for photo markups that hands uploads to an internal downloader built from the
 * same dependencies. The base class receives SolneZaDownloader's simple name.
 */
class SolneZaViewModel2(
    liveData: ConnectionLiveData,
    localSolneZaRepository: SolneZaRepository,
    notification: SyncListener,
    inspector: Inspector,
    cloudDatabase: CloudDatabase
) : BaseCanvasRepository<MMSolneZa>(
    liveData,
    notification,
    SolneZaDownloader::class.java.getSimpleName(),
    inspector,
    cloudDatabase
) {
    val markupUploader: SolneZaDownloader
    var pendingCount: Int = 0
    var pictures: List<PictureData?>? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var currentMarkup: PictureData

    var statusMessage: ResultCallback<String?>? = null

    init {
        // The downloader gets the same live data, notification listener, inspector and database as
        // the base class, so both report through one listener.
        markupUploader = SolneZaDownloader(
            liveData,
            localSolneZaRepository,
            notification,
            inspector,
            cloudDatabase
        )
    }

    fun uploadMarkup(
        projectId: String,
        canvasId: String,
        data: PictureData,
        phr2: SolneZaRepository2
    ) {
        // phr2 reaches the downloader twice: inside the callback and as the last argument.
        markupUploader.downloadSolneZa(projectId, canvasId,
            data.solneZaID, data.pictureID, data.fileName,
            DeferredCallback(this, data,1, phr2), phr2

        )
    }

}
