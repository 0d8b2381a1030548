/*
 * Persists a single AppConfiguration as JSON in a file named AppConfiguration.json inside the
 * "Cloud" folder, using one Moshi adapter for both reading and writing. Loading and saving each
 * turn any exception into an Err instead of throwing, so callers always receive a Result.
 */
package com.bosch.ptmt.cysano.data.repository.app

import android.content.Context
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import app.sketch.ensureFolder
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import java.io.File

class AppRepositoryImpl(private val context: Context, private val moshi: Moshi) : AppRepository {

    /**
     * Created on first use and then reused by both load and save.
     */
    private val adapter: JsonAdapter<AppConfiguration> by lazy { moshi.adapter(AppConfiguration::class.java) }
    private var folder: File = ensureFolder(context, "Cloud")
    /**
     * Rebuilt on every access, but always resolves to the same path under folder.
     */
    private val file get() = File(folder, "%s.json".format("AppConfiguration"))

    override fun loadAppConfiguration(): Result<AppConfiguration, Exception> {
        return try {
            // A missing file, malformed JSON or a JSON literal null becomes an Err.
            val fromJson = adapter.fromJson(file.readText())
            if (fromJson != null) Ok(fromJson) else Err(IllegalStateException("Empty AppConfiguration"))
        } catch (ex: Exception) {
            Err(ex)
        }
    }

    override fun saveAppConfiguration(appConfiguration: AppConfiguration): Result<Unit, Exception> {
        return try {
            file.writeText(adapter.toJson(appConfiguration))
            Ok(Unit)
        } catch (ex: Exception) {
            Err(ex)
        }
    }
}
