/*
 * Reads the duplicated-picture records of canvases (isCanvas true) or of sketches (false).
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.DuplicatePictureEntity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.DuplicatedDataLogRepository
import com.github.michaelbull.result.Result
import javax.inject.Inject

class GetAllDuplicatedPicturesFromLocalDbAction @Inject constructor(
    private val duplicatedDataLogRepository: DuplicatedDataLogRepository
) {
    /**
     * Picks one of two repository queries by the flag and returns that query's Result untouched.
     * There is no combined query, so a caller that wants both kinds calls twice, once with true
     * and once with false.
     */
    suspend operator fun invoke(isCanvas: Boolean): Result<List<DuplicatePictureEntity>, Exception> =
        if (isCanvas) {
            duplicatedDataLogRepository.getAllCanvasDuplicatedPicturesData()
        } else {
            duplicatedDataLogRepository.getAllSketchDuplicatedPicturesData()
        }
}
