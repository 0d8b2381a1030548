/*
 * Holds a configType string plus creation and modification timestamps, stored as
 * AppConfiguration.json in a Cloud folder. load reads and parses the file with Gson and returns
 * null on any failure, and save writes this object back with Gson. The checks below sort
 * configType into nested groups: type1 to type4 count as cloud, type2 to type4 as premium, and
 * type2 and type4 as world cloud, while the default typeX counts as unknown.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection

import com.squareup.moshi.JsonClass
import app.sketch.ensureFilesSubfolder
import app.sketch.ensureFolder
import app.sketch.readFileToString
import app.util2.DateUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import android.content.Context
import java.io.File
import java.io.FileWriter
import java.io.IOException

@JsonClass(generateAdapter = true)
class AppConfiguration {
    companion object {
        val TAG = AppConfiguration::class.java.name

        // region PRIVATE METHODS
        private fun fromAppConfigurationJSON(jsonPath: String?): AppConfiguration? {
            // Parses the passed JSON text; Gson fills the fields present in it and keeps the
            // constructor defaults for missing ones.
            return Gson().fromJson(jsonPath, AppConfiguration::class.java)
        }
        // endregion

        /**
         * @param context this application context
         * @return [AppConfiguration] object containing loaded parameters, or null if loading failed
         */
        @JvmStatic
        fun load(context: Context): AppConfiguration? {
            val folder = ensureFolder(context, "Cloud")
            return try {
                // The name never ends in .json at this point, so the suffix is always appended,
                // giving <folder>/AppConfiguration.json.
                var fileName = "$folder/AppConfiguration"
                if (!fileName.endsWith(".json"))
                    fileName += ".json"
                fromAppConfigurationJSON(readFileToString(File(fileName)))
            } catch (e: Exception) {
                // A missing file, a read error and malformed JSON all end up as null.
                null
            }
        }
    }

    @SerializedName("configType")
    var configType: String = "typeX"
    var createdDate: String = DateUtils.nowTimestamp()
    var modifiedDate: String = DateUtils.nowTimestamp()
    fun isCloudUser(): Boolean {
        return "type1" == configType ||
                "type2" == configType ||
                "type3" == configType ||
                "type4" == configType
    }

    fun isPremiumUser(): Boolean {
        return "type2" == configType ||
                "type3" == configType ||
                "type4" == configType
    }

    fun isUnknownUser(): Boolean {
        return "typeX" == configType
    }

    val isWorldCloudUser: Boolean
        get() = "type4" == configType || "type2" == configType

    /**
     * Saves this configuration to the Cloud folder.
     */
    fun save() {
        val folder = ensureFilesSubfolder("Cloud")
        val file = File(folder, "AppConfiguration.json")
        try {
            // use closes the writer even if serialization throws; an IOException is caught and not
            // passed to the caller.
            FileWriter(file).use { writer ->
                val gson: Gson = GsonBuilder().create()
                gson.toJson(this, writer)
            }
        } catch (e: IOException) {
        }
    }
}
