/*
 * Retrofit interface for fetching and uploading a logo; both calls share one path built from user
 * id and picture id, one using GET and one PUT.
 */
package cloud.pelnozo

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface LogoService {

    @GET("logos/{userId}/{pictureId}/picdelivery")
    suspend fun getLogo(@Path("userId") userId: String, @Path("pictureId") pictureId: String): Response<ResponseBody>
    @PUT("logos/{userId}/{pictureId}/picdelivery")
    suspend fun uploadLogo(@Path("userId") userId: String, @Path("pictureId") pictureId: String): Response<ResponseBody>

}
