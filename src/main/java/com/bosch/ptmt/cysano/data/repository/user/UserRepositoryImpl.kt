package com.bosch.ptmt.cysano.data.repository.user

import android.content.Context
import app.sketch.ensureFolder
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.squareup.moshi.Moshi
import java.io.File
import q7.a_2
import q7.b_2
import q7.c

class UserRepositoryImpl(
    private val context: Context,
    private val moshi: Moshi,
) : UserRepository {
    private val adapter by lazy { moshi.adapter(UserConfiguration::class.java) }

    private var folder: File = ensureFolder(context, "Cloud")

    /**
     * Points to Cloud/UserConfiguration.json. The folder is created once, but the path is rebuilt
     * on every access.
     */
    private val file: File
        get() = File(folder, String.format("%s.json", "UserConfiguration"))

    override fun getLocalUserConfiguration(): c<UserConfiguration, Exception> {
        return try {
            // A missing or unreadable file, or bad JSON, is caught below and returned instead of
            // thrown.
            val config = adapter.fromJson(file.readText())
            b_2(config)
        } catch (e: Exception) {
            a_2(e)
        }
    }

    override fun saveLocalUserConfiguration(userConfiguration: UserConfiguration): c<UserConfiguration, Exception> {
        return try {
            // Replaces any earlier file. Write errors are returned instead of thrown.
            file.writeText(adapter.toJson(userConfiguration))
            b_2(userConfiguration)
        } catch (e: Exception) {
            a_2(e)
        }
    }
}
