/*
 * Records one picture file found twice, so that it can be resolved later.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.DuplicatePictureEntity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.DuplicatedDataLogRepository
import com.github.michaelbull.result.Result
import javax.inject.Inject

/**
 * Holds only the repository; each call writes one entity.
 */
class SaveDuplicatedPicturesToLocalDbAction @Inject constructor(
    private val duplicatedDataLogRepository: DuplicatedDataLogRepository
) {
    /**
     * Returns the repository's Result unchanged. An exception it throws is not caught here, unlike
     * the subscription delete action, which wraps it in Err.
     */
    suspend operator fun invoke(duplicatePictureEntity: DuplicatePictureEntity): Result<Unit, Exception> =
        duplicatedDataLogRepository.saveDuplicatedPictures(duplicatePictureEntity)
}
