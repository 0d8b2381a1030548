package com.bosch.ptmt.cysano.data.repository.app

import android.content.Context
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import result.AsyncResult
import result.Failure
import result.ResultSuccess
import storage.ensureFolder
import java.io.File

class AppRepositoryImpl(private val context: Context, private val moshi: Moshi) : AppRepository {

    private val adapter: JsonAdapter<AppConfiguration> by lazy { moshi.adapter(AppConfiguration::class.java) }
    private var folder: File = context.ensureFolder("Cloud")
    /**
     * Re-resolved on every access, always to "AppConfiguration.json" inside the "Cloud" folder.
     */
    private val file get() = File(folder, "%s.json".format("AppConfiguration"))

    override fun loadAppConfiguration(): AsyncResult<AppConfiguration, Exception> {
        return try {
            // A missing file or malformed JSON becomes a Failure; a JSON literal null yields
            // ResultSuccess(null).
            val fromJson = adapter.fromJson(file.readText())
            ResultSuccess(fromJson)
        } catch (ex: Exception) {
            Failure(ex)
        }
    }


}
