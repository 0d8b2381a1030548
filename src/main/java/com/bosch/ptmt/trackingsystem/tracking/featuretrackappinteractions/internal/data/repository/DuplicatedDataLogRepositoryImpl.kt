/*
 * Wraps the duplicated-picture DAO so that every outcome becomes a `Result`: `Ok` holds the value
 * on success, and `Err` holds the caught exception after it is logged at debug level. It is an
 * injected singleton whose only state is the DAO, so callers branch on the result instead of
 * wrapping each call in try/catch. The canvas and sketch reads differ only in which DAO query they
 * call.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository

import android.util.Log
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.DuplicatePictureEntity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.DuplicatedPicturesDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.DuplicatedDataLogRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class DuplicatedDataLogRepositoryImpl @Inject constructor(
    private val duplicatedPicturesDao: DuplicatedPicturesDao
) : DuplicatedDataLogRepository {

    /**
     * Returns `Ok(Unit)` once the DAO insert returns. Any `Exception` it throws becomes `Err`
     * carrying that same exception.
     */
    override suspend fun saveDuplicatedPictures(duplicatedPicturesData: DuplicatePictureEntity): Result<Unit, Exception> {
        return try {
            duplicatedPicturesDao.insertDuplicatedPictures(duplicatedPicturesData)
            Ok(Unit)
        } catch (e: Exception) {
            // `Log.d` takes the tag first, so the failure text is the tag and the exception
            // message is the body. A missing message is logged as "null".
            Log.d("Failed to insert duplicated pictures ", e.message.toString())
            Err(e)
        }

    }

    /**
     * The given entity is passed to the DAO delete as it is. The result is `Ok(Unit)` whenever the
     * DAO call does not throw.
     */
    override suspend fun deleteDuplicatedPicture(duplicatedPicturesData: DuplicatePictureEntity): Result<Unit, Exception> {
        return try {
            duplicatedPicturesDao.deleteDuplicatedPicture(duplicatedPicturesData)
            Ok(Unit)
        } catch (e: Exception) {
            Log.d("Failed to delete duplicated picture ", e.message.toString())
            Err(e)
        }
    }

    /**
     * Clears the whole table through the DAO. An already empty table still gives `Ok(Unit)` unless
     * the DAO throws.
     */
    override suspend fun clearDuplicatedPictures(): Result<Unit, Exception> {
        return try {
            duplicatedPicturesDao.clearDuplicatePicturesTable()
            Ok(Unit)
        } catch (e: Exception) {
            Log.d("Failed to clear duplicated pictures ", e.message.toString())
            Err(e)
        }
    }

    /**
     * An empty list from the DAO is returned as `Ok(emptyList)`, not as an error.
     */
    override suspend fun getAllCanvasDuplicatedPicturesData(): Result<List<DuplicatePictureEntity>, Exception> {
        return try {
            val duplicatedPicturesList =
                 duplicatedPicturesDao.getAllCanvasDuplicatedPictures()
            Ok(duplicatedPicturesList)
        } catch (e: Exception) {
            Log.d("Failed to get all duplicated pictures", e.message.toString())
            Err(e)
        }
    }

    /**
     * Works the same way as the canvas read but calls the sketch query, and it logs the same
     * failure text.
     */
    override suspend fun getAllSketchDuplicatedPicturesData(): Result<List<DuplicatePictureEntity>, Exception> {
        return try {
            val duplicatedPicturesList =
                duplicatedPicturesDao.getAllSketchDuplicatedPictures()
            Ok(duplicatedPicturesList)
        } catch (e: Exception) {
            Log.d("Failed to get all duplicated pictures", e.message.toString())
            Err(e)
        }
    }
}
