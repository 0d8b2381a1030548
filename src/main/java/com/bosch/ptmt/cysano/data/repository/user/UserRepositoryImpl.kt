/*
 * Keeps the user configuration as one JSON file, UserConfiguration.json in the Cloud folder,
 * written and read through a Moshi adapter; every operation catches any exception and returns it
 * as Err.
 */
package com.bosch.ptmt.cysano.data.repository.user

import android.content.Context
import app.sketch.ensureFolder
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.squareup.moshi.Moshi
import java.io.File
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

class UserRepositoryImpl(
    private val context: Context,
    private val moshi: Moshi,
) : UserRepository {
    /**
     * Built lazily, so the adapter is created only on the first read or write.
     */
    private val adapter by lazy { moshi.adapter(UserConfiguration::class.java) }

    private var folder: File = ensureFolder(context, "Cloud")

    /**
     * Recomputed on each access; the format call always yields the fixed name
     * UserConfiguration.json.
     */
    private val file: File
        get() = File(folder, String.format("%s.json", "UserConfiguration"))

    override fun getLocalUserConfiguration(): Result<UserConfiguration, Exception> {
        return try {
            // A missing file, malformed JSON or a JSON null, which fails the !! check, all throw
            // here and end as Err.
            val config = adapter.fromJson(file.readText())!!
            Ok(config)
        } catch (e: Exception) {
            Err(e)
        }
    }

    override fun saveLocalUserConfiguration(userConfiguration: UserConfiguration): Result<UserConfiguration, Exception> {
        return try {
            file.writeText(adapter.toJson(userConfiguration))
            Ok(userConfiguration)
        } catch (e: Exception) {
            Err(e)
        }
    }

    override fun deleteLocalUserConfiguration(): Result<Unit, Exception> {
        return try {
            file.takeIf { it.exists() }?.delete()
            Ok(Unit)
        } catch (e: Exception) {
            Err(e)
        }
    }
}
