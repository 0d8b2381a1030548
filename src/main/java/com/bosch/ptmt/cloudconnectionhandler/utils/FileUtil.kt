/*
 * File helpers of the cloud and device code: the app's data folders and the firmware download
 * folder.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils

import android.content.Context
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID

object FileUtil {

    /**
     * The folder of that name in the app's files directory, created when missing.
     */
    @JvmStatic
    fun getProjectFolderWithContext(context: Context, folderName: String): File {
        val folder = File(context.filesDir, folderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder
    }

    /**
     * True when the file system of the folder has more than size bytes free.
     */
    @JvmStatic
    fun hasFreeSpaceAvailable(folder: Path, size: Int): Boolean =
        folder.toFile().let { it.mkdirs(); it.usableSpace > size.toLong() }

    /**
     * Writes the firmware image to a new file in the folder; the path of the file, or null when it
     * could not be written.
     */
    @JvmStatic
    fun saveFirmwareToFile(bytes: ByteArray, folder: Path): Path? = try {
        Files.createDirectories(folder)
        Files.write(folder.resolve("firmware-${UUID.randomUUID()}.bin"), bytes)
    } catch (e: IOException) {
        null
    }
}
