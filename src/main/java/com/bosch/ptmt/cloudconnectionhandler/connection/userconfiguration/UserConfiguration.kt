/*
 * Holds a user's measurement, account and subscription data and stores it as
 * UserConfiguration.json in the folder returned by ensureFilesSubfolder("Cloud"). save writes the
 * file and load reads it back, both with Gson, which maps keys by SerializedName rather than
 * through the Moshi adapter. expirationDate reloads the file on every access to read the
 * subscription's expiration string.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import android.util.Log
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass
import app.sketch.ensureFilesSubfolder
import app.sketch.readFileToString
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.MessageFormat

/**
 * JvmField exposes userAccountData to Java as a plain public field, with no getter or setter.
 */
@JsonClass(generateAdapter = true)
data class UserConfiguration(
    @SerializedName("userMeasData")
    var userMeasData: UserMeasData? = null,
    @JvmField
    @SerializedName("userAccountData")
    var userAccountData: UserAccountData? = null,
    @SerializedName("userSubscriptionData")
    var userSubscriptionData: UserSubscriptionData? = null

) : DataItem {

    companion object {
        @JvmStatic
        fun load(): UserConfiguration? {
            val cloudDir = ensureFilesSubfolder("Cloud")
            return try {
                // Gives "<cloud folder>/UserConfiguration"; the suffix check below then adds
                // ".json", naming the same file that save writes.
                val path = MessageFormat.format(
                    "{0}{1}{2}",
                    cloudDir, "/", "UserConfiguration"
                )
                val filePath = if (!path.endsWith(".json")) {
                    MessageFormat.format("{0}{1}", path, ".json")
                } else {
                    path
                }
                // Any failure lands in the catch and makes load return null: a missing or
                // unreadable file (a null read trips the !!) or malformed JSON.
                fromUserConfigurationJSON(
                    readFileToString(File(filePath))!!
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The parameter receives the file's JSON text, not a path.
         */
        private fun fromUserConfigurationJSON(jsonPath: String): UserConfiguration =
            Gson().fromJson(jsonPath, UserConfiguration::class.java)

        @JvmStatic
        val expirationDate: String
            get() {
                // Stays empty when no configuration loads or when the subscription data, the
                // subscription or its expiration date is null.
                var expirationDate = ""
                try {
                    val userConfiguration = load()
                    userConfiguration?.let {
                        it.userSubscriptionData?.subscription?.expirationDate?.let { exp ->
                            expirationDate = exp
                        }
                    }
                } catch (e: NullPointerException) {
                }
                return expirationDate
            }
    }

    fun getSubscription(): Subscription? {
        return userSubscriptionData?.subscription
    }

    fun save() {
        val cloud = ensureFilesSubfolder("Cloud")
        // FileWriter replaces the file's previous contents, and use closes it even if
        // serialization throws.
        val filePath = File(cloud, "%s%s".format("UserConfiguration", ".json"))

        try {
            FileWriter(filePath).use {
                this.let { json ->
                    GsonBuilder().create().toJson(
                        json,
                        it
                    )
                }
            }
        } catch (e: IOException) {
            // I/O failures are only logged, so the caller cannot tell that nothing was written.
            Log.e("UserConfiguration", e.message!!)
        }
    }
}
