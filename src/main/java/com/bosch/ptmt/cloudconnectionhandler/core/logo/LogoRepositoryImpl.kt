/*
 * Wraps LogoClient's two suspending logo calls in michaelbull Result values, turning any thrown
 * Exception into Err.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.logo

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.ResponseBody

import retrofit2.Response

@Singleton
class LogoRepositoryImpl @Inject constructor(
    private val logoClient: LogoClient
) : LogoRepository {

    override suspend fun getLogoFromCloud(
        userId: String,
        pictureId: String
    ): Result<Response<ResponseBody>, Exception> = try {
        // Ok only means no exception was thrown, because the raw Response may still carry an HTTP
        // error status that callers must check.
        Ok(logoClient.getLogoFromCloud(userId, pictureId))
    } catch (e: Exception) {
        Err(e)
    }

    override suspend fun uploadLogoToCloud(
        userId: String,
        pictureId: String
    ): Result<Response<ResponseBody>, Exception> = try {
        Ok(logoClient.uploadLogoToCloud(userId, pictureId))
    } catch (e: Exception) {
        Err(e)
    }
}
