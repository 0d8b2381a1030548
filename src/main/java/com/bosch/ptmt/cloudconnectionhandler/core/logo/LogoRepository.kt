/*
 * The user's company logo in the cloud: read it, or register an uploaded picture as the logo.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.logo

import com.github.michaelbull.result.Result
import okhttp3.ResponseBody
import retrofit2.Response

interface LogoRepository {
    suspend fun getLogoFromCloud(userId: String, pictureId: String): Result<Response<ResponseBody>, Exception>

    suspend fun uploadLogoToCloud(userId: String, pictureId: String): Result<Response<ResponseBody>, Exception>
}
