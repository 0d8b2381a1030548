package cloud.pelnozo

import okhttp3.ResponseBody
import result.AsyncResult
import retrofit2.Response

/**
 * Errors come back as the Exception side of AsyncResult instead of being thrown.
 */
interface LogoRepository {

    suspend fun getLogoFromCloud(userId: String, pictureId: String): AsyncResult<Response<ResponseBody>, Exception>
    suspend fun uploadLogoToCloud(userId: String, pictureId: String): AsyncResult<Response<ResponseBody>, Exception>

}
