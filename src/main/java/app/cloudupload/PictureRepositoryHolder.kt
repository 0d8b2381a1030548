package app.cloudupload

import app.picture.SolneZaRepositoryImpl2

/**
 * Wraps a SolneZaRepositoryImpl2 so it passes as one dependency.
 */
class PictureRepositoryHolder(val pictureRepository: SolneZaRepositoryImpl2)
