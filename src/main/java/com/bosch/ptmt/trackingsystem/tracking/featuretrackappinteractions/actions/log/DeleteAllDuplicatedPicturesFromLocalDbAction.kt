/*
 * Removes every duplicated-picture record.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.DuplicatedDataLogRepository
import com.github.michaelbull.result.Result
import javax.inject.Inject

/**
 * Passes the repository's Result through unchanged. Nothing here catches, so an exception thrown
 * by clearDuplicatedPictures reaches the caller instead of becoming Err.
 */
class DeleteAllDuplicatedPicturesFromLocalDbAction @Inject constructor(
    private val duplicatedDataLogRepository: DuplicatedDataLogRepository
) {
    suspend operator fun invoke(): Result<Unit, Exception> =
        duplicatedDataLogRepository.clearDuplicatedPictures()
}
