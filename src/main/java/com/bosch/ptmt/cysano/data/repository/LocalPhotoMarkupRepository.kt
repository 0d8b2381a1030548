package com.bosch.ptmt.cysano.data.repository

import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel
import com.bosch.ptmt.cysano.data.factory.SolneZaFactory
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository

/**
 * Stores photo markups received from the cloud as local photo markups.
 */
class LocalPhotoMarkupRepository {

    /**
     * Converts the cloud photo markup (full size, not shrunk) and saves it through
     * solneZaRepository.
     */
    fun saveCloudModel(cloudModel: CloudRecursivePhotoMarkupModel, solneZaRepository: SolneZaRepository) {
        solneZaRepository.saveLocalSolneZa(SolneZaFactory.create(cloudModel, false))
    }
}
