/*
 * Posts a JSON body to a full URL given at call time (the endpoint the user configured).
 */
package com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface EUDataActClient {
    @POST
    suspend fun sendJsonToUrl(@Url url: String, @Body body: RequestBody): Response<ResponseBody>
}
