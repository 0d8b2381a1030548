/*
 * Wraps LogoService calls so that exceptions come back as Err instead of propagating. Otherwise
 * the raw Response is returned inside Ok.
 */
package cloud.pelnozo

import okhttp3.ResponseBody
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import retrofit2.Response

class LogoRepositoryImpl(private val logoClient: LogoService) : LogoRepository {
    override suspend fun getLogoFromCloud(
        userId: String,
        pictureId: String
    ): Result<Response<ResponseBody>, Exception> {
        // Only thrown exceptions become Err; an HTTP error status still yields Ok
        // with that Response.
        return try {
            Ok(logoClient.getLogo(userId, pictureId))
        } catch (e: Exception) {
            Err(e)
        }
    }

    /**
     * Uses the same wrapping as getLogoFromCloud. The upload sends only the two path values, with
     * no request body.
     */
    override suspend fun uploadLogoToCloud(
        userId: String,
        pictureId: String
    ): Result<Response<ResponseBody>, Exception> {
        return try {
            Ok(logoClient.uploadLogo(userId, pictureId))
        } catch (e: Exception) {
            Err(e)
        }
    }
}
