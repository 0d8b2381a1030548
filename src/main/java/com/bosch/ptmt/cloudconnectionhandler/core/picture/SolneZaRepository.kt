/*
 * Pictures in the cloud: project thumbnails and photo markup pictures. The up- and download calls
 * give the storage URL of the picture; the picture itself moves with the Azure calls.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.picture

import com.github.michaelbull.result.Result
import java.io.File

interface SolneZaRepository {
    suspend fun downloadProjectThumbnail(projectId: String, pictureId: String): Result<String?, Exception>

    suspend fun uploadProjectThumbnail(file: File, projectId: String, pictureId: String): Result<String?, Exception>

    suspend fun downloadSolneZa(projectId: String, canvasId: String, solneZaId: String, fileName: String): Result<String?, Exception>

    suspend fun uploadSolneZa(file: File, projectId: String, canvasId: String, solneZaId: String, pictureId: String): Result<String?, Exception>

    suspend fun uploadSolneZaToAzure(url: String, picture: File): Result<Unit, Exception>

    suspend fun downloadSolneZaFromAzure(url: String, picture: File): Result<Unit, Exception>
}
