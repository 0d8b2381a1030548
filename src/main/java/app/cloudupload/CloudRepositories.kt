/*
 * Holds the cloud database together with the thumbnail and canvas repositories, and builds one
 * picture uploader when it is constructed.
 */
package app.cloudupload

import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as SolneZaRepository2
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository

class CloudRepositories(
    val cloudDatabase: CloudDatabase,
    val thumbnailRepository: ThumbnailRepository,
    val canvasRepository: LocalCanvasRepository,
    pictureRepository: SolneZaRepository2
) {

    /**
     * The same picture repository goes in directly and inside a PictureUploadContext, so the
     * uploader and its context share one instance alongside cloudDatabase.
     */
    val pictureUploader: SolneZaUploader =
        SolneZaUploader(
            pictureRepository,
            PictureUploadContext(
                pictureRepository,
                cloudDatabase
            ),
            canvasRepository,
        )
}
