/*
 * Bundles a picture repository with the cloud database so one parameter carries both.
 */
package app.cloudupload

import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as SolneZaRepository2
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase

class PictureUploadContext(
    val pictureRepository: SolneZaRepository2,
    val cloudDatabase: CloudDatabase
)
