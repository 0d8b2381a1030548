/*
 * Gives the folders under the app's files directory where each kind of model keeps its JSON files
 * (e.g. "Canvas", "Door", "ShapeRectangle").
 */
package com.bosch.ptmt.cloudconnectionhandler.utils

import android.content.Context
import java.io.File

interface FileManager {
    /**
     * The folder of that name in the app's files directory, created when missing.
     */
    fun getFolder(context: Context, folderName: String): File
}
