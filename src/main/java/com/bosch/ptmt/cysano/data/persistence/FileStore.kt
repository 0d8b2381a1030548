/*
 * Keeps items of one type as JSON files named after their uuid in one folder of the app's files
 * directory, and serves both as their Persistence and their Provider.
 */
package com.bosch.ptmt.cysano.data.persistence

import app.util.FileUtils
import com.bosch.ptmt.cysano.data.persistence.provider.Provider
import com.bosch.ptmt.cysano.utils.Logger
import com.google.gson.Gson
import java.io.File

internal class FileStore<T : Any>(
    private val folderName: String,
    private val itemClass: Class<T>,
    private val uuidOf: (T) -> String?
) : Persistence<T>, Provider<T> {

    private val gson = Gson()

    private fun getFile(uuid: String): File =
        File(FileUtils.getSubdirectory(folderName), "%s.json".format(uuid.removeSuffix(".json")))

    override fun provide(uuid: String): T? =
        try {
            getFile(uuid).takeIf { it.isFile }?.let { gson.fromJson(it.readText(), itemClass) }
        } catch (e: Exception) {
            Logger.e("$folderName/$uuid could not be read: ${e.message}")
            null
        }

    override fun save(item: T): Boolean =
        try {
            val uuid = uuidOf(item) ?: throw IllegalArgumentException("${itemClass.simpleName} has no uuid")
            getFile(uuid).writeText(gson.toJson(item))
            true
        } catch (e: Exception) {
            Logger.e("${itemClass.simpleName} could not be saved: ${e.message}")
            false
        }

    override fun saveAndFailSilently(item: T): Boolean = save(item)

    override fun delete(uuid: String): Boolean = getFile(uuid).let { !it.exists() || it.delete() }
}
