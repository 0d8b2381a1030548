@file:JvmName("SolneZaRx")

package app.cloudupload

import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as SolneZaRepository2
import com.github.michaelbull.result.getOrThrow
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.io.File

/*
 * Rx forms of the cloud picture calls for the Java downloaders. Each call runs when subscribed and
 * fails with the call's exception; a storage URL comes back as the body of a response.
 */

/** Downloads the picture stored at [url] into [file]. */
fun createUploadTask(repository: SolneZaRepository2, file: File, url: String): Completable =
    rxCompletable { repository.downloadSolneZaFromAzure(url, file).getOrThrow() }

/** The storage URL of a project thumbnail. */
fun getPictureDelivery(repository: SolneZaRepository2, projectId: String, pictureId: String): Single<Response<ResponseBody>> =
    rxSingle { urlResponse(repository.downloadProjectThumbnail(projectId, pictureId).getOrThrow()) }

/** The storage URL of a photo markup picture. */
fun getSolneZaPicture(repository: SolneZaRepository2, projectId: String, canvasId: String, solneZaId: String, pictureId: String): Single<Response<ResponseBody>> =
    rxSingle { urlResponse(repository.downloadSolneZa(projectId, canvasId, solneZaId, pictureId).getOrThrow()) }

private fun urlResponse(url: String?): Response<ResponseBody> = Response.success(url.orEmpty().toResponseBody())
