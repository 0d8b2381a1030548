/*
 * Writes a firmware image into a "fota-lib" subfolder of the given download directory and checks
 * whether that volume has room for it. saveFirmwareToFile creates the folder if it is missing,
 * empties it through deleteAllFile, then writes the bytes to one fixed-name file, so each save
 * replaces the previous image.
 */
package com.bosch.ptmt.fota.lib.util

import android.os.StatFs
import com.bosch.ptmt.fota.lib.util.log.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Path

internal object FileUtil {

    var TAG = FileUtil::class.java.simpleName

    fun saveFirmwareToFile(firmwareData: ByteArray, pathToDownloadFolder : Path): Path? {
        return try {
            val fileDir = File(pathToDownloadFolder.toString(), "fota-lib")
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            // Only direct children are removed; a file that fails to delete stays and is not
            // logged.
            deleteAllFile(fileDir)
            val firmwareFile = File(fileDir.absolutePath, "firmware_file.bin")
            FileOutputStream(firmwareFile).use {
                it.write(firmwareData)
                it.close()
            }
            firmwareFile.toPath()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    private fun deleteAllFile(directory: File) {
        val files = directory.listFiles()
        files?.forEach { file ->
            if (file.delete()) {
                Logger.d(TAG, "Deleted existing file: ${file.name}")
            }
        }
    }

    fun hasFreeSpaceAvailable(pathToDownloadFolder : Path, fileData : Long, statFs: StatFs = StatFs(pathToDownloadFolder.toString())): Boolean {
        // The comparison is strict, so free space exactly equal to the file size counts as not
        // enough.
        return statFs.availableBytes > fileData
    }
}
