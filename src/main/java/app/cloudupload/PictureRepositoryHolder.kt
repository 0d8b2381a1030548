package app.cloudupload

import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepositoryImpl as SolneZaRepositoryImpl2

/**
 * Wraps a SolneZaRepositoryImpl2 so it passes as one dependency.
 */
class PictureRepositoryHolder(val pictureRepository: SolneZaRepositoryImpl2)
