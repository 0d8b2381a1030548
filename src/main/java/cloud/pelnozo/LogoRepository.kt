package cloud.pelnozo

import okhttp3.ResponseBody
import com.github.michaelbull.result.Result
import retrofit2.Response

/**
 * Errors come back as the Exception side of the Result instead of being thrown.
 */
interface LogoRepository {

    suspend fun getLogoFromCloud(userId: String, pictureId: String): Result<Response<ResponseBody>, Exception>
    suspend fun uploadLogoToCloud(userId: String, pictureId: String): Result<Response<ResponseBody>, Exception>

}
