@file:JvmName("SketchUtilsKt")
@file:JvmMultifileClass

package app.sketch

import android.content.Context
import android.util.Log
import app.util2.AppHolder
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader

/**
 * Reads a file's content into a string
 * @param file The file to read
 * @return The file content as a string, or null if an error occurred
 */
fun readFileToString(file: File): String? {
    // The function returns null when the file does not exist or when a read fails. Callers cannot
    // tell these cases apart.
    var fileContent: String? = null
    
    // Check if file exists before attempting to read
    if (file.exists()) {
        try {
            // Read file content using BufferedReader
            FileInputStream(file).use { inputStream ->
                val reader = BufferedReader(InputStreamReader(inputStream))
                val stringBuilder = StringBuilder()
                var line: String?
                while ((reader.readLine().also { line = it }) != null) {
                    // `readLine` strips line terminators, so a newline is added back after each
                    // line.
                    stringBuilder.append(line).append('\n')
                }
                reader.close()
                fileContent = stringBuilder.toString()
            }
        } catch (e: FileNotFoundException) {
            Log.e("FileUtils", "FileNotFoundException", e)
        } catch (e: IOException) {
            Log.e("FileUtils", "IOException", e)
        }
    }

    return fileContent
}

/**
 * Ensures a subdirectory exists within the app's files directory
 * @param subfolderName Name of the subdirectory
 * @return The created or existing directory
 */
fun ensureFilesSubfolder(subfolderName: String?): File {
    // Get the app's private files directory
    val filesDir: File = AppHolder.application.filesDir
    // A null `subfolderName` makes the File constructor throw NullPointerException.
    val subfolder: File = File(filesDir.absolutePath, subfolderName)
    
    // Create directory if it doesn't exist
    if (!subfolder.exists()) {
        // `mkdirs` also creates any missing parent directories, and its result is not checked
        // here.
        subfolder.mkdirs()
    }
    
    // Verify directory creation
    if (subfolder.mkdirs()) {
        Log.e("q0", "Folder creation successful")
    }

    // The File is returned whether or not the directory exists. A failed creation is not reported
    // to the caller.
    return subfolder
}

/**
 * Ensures a subdirectory exists within the app's files directory
 * @param context Application context
 * @param subfolderName Name of the subdirectory
 * @return The created or existing directory
 */
fun ensureFolder(context: Context, subfolderName: String?): File {
    // Get the app's private files directory
    val filesDir = context.filesDir
    // This uses the given context's files directory, and a null `subfolderName` throws here just
    // as in `ensureFilesSubfolder`.
    val subfolder = File(filesDir.absolutePath, subfolderName)
    
    // Create directory if it doesn't exist
    if (!subfolder.exists()) {
        subfolder.mkdirs()
    }
    
    // Verify directory creation
    if (subfolder.mkdirs()) {
        Log.e("q0", "Folder creation successful")
    }

    // The File is returned even if the directory could not be created, so callers that need it
    // must check existence.
    return subfolder
}
