/*
 * FileManager over the app's internal files directory, the same place the models' own file
 * helpers read and write.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils

import android.content.Context
import java.io.File
import javax.inject.Inject

class FileManagerImpl @Inject constructor() : FileManager {
    override fun getFolder(context: Context, folderName: String): File {
        val folder = File(context.filesDir, folderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder
    }
}
