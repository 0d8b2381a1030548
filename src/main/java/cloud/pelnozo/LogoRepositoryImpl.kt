package cloud.pelnozo

import okhttp3.ResponseBody
import result.AsyncResult
import result.Failure
import result.ResultSuccess
import retrofit2.Response

class LogoRepositoryImpl(private val logoClient: LogoService) : LogoRepository {
    override suspend fun getLogoFromCloud(
        userId: String,
        pictureId: String
    ): AsyncResult<Response<ResponseBody>, Exception> {
        // Only thrown exceptions become Failure; an HTTP error status still yields ResultSuccess
        // with that Response.
        return try {
            ResultSuccess(logoClient.getLogo(userId, pictureId))
        } catch (e: Exception) {
            Failure(e)
        }
    }

    override suspend fun uploadLogoToCloud(
        userId: String,
        pictureId: String
    ): AsyncResult<Response<ResponseBody>, Exception> {
        // Same mapping as getLogoFromCloud.
        return try {
            ResultSuccess(logoClient.uploadLogo(userId, pictureId))
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
