/*
 * Removes the record of one duplicated picture once it is resolved.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.DuplicatePictureEntity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.DuplicatedDataLogRepository
import com.github.michaelbull.result.Result
import javax.inject.Inject

/**
 * Use case injected with DuplicatedDataLogRepository; it holds no state of its own.
 */
class DeleteDuplicatedPictureFromLocalDbAction @Inject constructor(
    private val duplicatedDataLogRepository: DuplicatedDataLogRepository
) {
    /**
     * Hands the given entity to deleteDuplicatedPicture and returns its Result as is. The
     * repository, not this code, decides which row matches the entity.
     */
    suspend operator fun invoke(duplicatePictureEntity: DuplicatePictureEntity): Result<Unit, Exception> =
        duplicatedDataLogRepository.deleteDuplicatedPicture(duplicatePictureEntity)
}
