/*
 * Stores the picture files found twice in projects, canvases and sketches until they are resolved.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.DuplicatePictureEntity
import com.github.michaelbull.result.Result

/**
 * Every operation suspends and reports its outcome as a Result whose error side is an Exception.
 */
interface DuplicatedDataLogRepository {
    suspend fun saveDuplicatedPictures(duplicatedPicturesData: DuplicatePictureEntity): Result<Unit, Exception>
    suspend fun deleteDuplicatedPicture(duplicatedPicturesData: DuplicatePictureEntity): Result<Unit, Exception>
    /**
     * Removes every stored entry, unlike deleteDuplicatedPicture, which removes the one entry it
     * is given.
     */
    suspend fun clearDuplicatedPictures(): Result<Unit, Exception>
    /**
     * Reads are split by kind: this returns only the canvas entries and the next method only the
     * sketch entries.
     */
    suspend fun getAllCanvasDuplicatedPicturesData(): Result<List<DuplicatePictureEntity>, Exception>
    suspend fun getAllSketchDuplicatedPicturesData(): Result<List<DuplicatePictureEntity>, Exception>
}
