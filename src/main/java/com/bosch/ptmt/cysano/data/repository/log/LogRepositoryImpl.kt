/*
 * Writes lists of strings to .log files in a Logs folder under the app's files directory, reads
 * them back to standard output, deletes them and exposes them as FileProvider URIs for sharing.
 * Each entry is Base64-encoded on write and decoded on read, so every entry takes exactly one line
 * of the file. The folder is created on first use and shared by all methods.
 */
package com.bosch.ptmt.cysano.data.repository.log

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.bosch.ptmt.cysano.utils.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.Base64
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : LogRepository {

    /**
     * Created lazily on first access, so the first call from any method creates the directory if
     * needed.
     */
    private val folder: File by lazy { getDirectory(context, DIR_LOGS) }

    /**
     * Returns the time in milliseconds spent writing, or 0 when writing fails; failures are logged
     * and not rethrown.
     */
    override suspend fun generateFileFromContent(
        content: List<String>,
        fileName: String,
        dispatcher: CoroutineDispatcher
    ): Long {
        var totalTime = 0L
        try {
            val startTime = System.currentTimeMillis()

            withContext(dispatcher) {
                val file = File(folder, "$fileName.log")
                // FileOutputStream truncates an existing file of the same name, and empty content
                // leaves an empty file.
                BufferedWriter(OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8), DEFAULT_BUFFER_SIZE)
                    .use { writer ->
                        content.forEach { line ->
                            writer.write(encodeBase64(line) + "\n")
                        }
                    }
            }

            totalTime = System.currentTimeMillis() - startTime
        } catch (e: IOException) {
            Logger.e("Error writing to file: $fileName - ${e.message}")
        } catch (e: Exception) {
            Logger.e("Error writing to file: $fileName - ${e.message}")
        }

        return totalTime
    }

    /**
     * The pattern rejects empty lines and foreign characters. Decoding then rejects strings that
     * fit the pattern but are not valid Base64, such as "a" (a single character).
     */
    private fun isValidBase64(data: String): Boolean {
        val base64Pattern = "^[A-Za-z0-9+/]+[=]{0,2}$"
        val pattern = Pattern.compile(base64Pattern)
        if (!pattern.matcher(data).matches()) {
            return false
        }

        return try {
            Base64.getDecoder().decode(data)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override suspend fun readLog(fileName: String, dispatcher: CoroutineDispatcher) {
        withContext(dispatcher) {
            val file = File(folder, "$fileName.log")

            if (!file.exists()) {
                println("Log file not found: $fileName")
                return@withContext
            }

            // Reads the whole file into memory before anything is printed.
            val lines = BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8), DEFAULT_BUFFER_SIZE)
                .useLines { sequence -> sequence.toList() }
            println("Log content:\n")
            lines.forEach { line ->
                if (isValidBase64(line)) {
                    try {
                        val decodedLine = decodeBase64(line)
                        println(decodedLine)
                    } catch (e: IllegalArgumentException) {
                        println("Error decoding line: ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Removes only the folder's direct entries; a non-empty subdirectory remains, because
     * File.delete only removes empty directories.
     */
    override suspend fun removeAllFilesInDirectory() {
        if (folder.exists()) {
            folder.listFiles()?.forEach { file ->
                file.delete()
            }
        }
    }

    /**
     * Subdirectories are left out, and a null listing gives an empty list. The authority must
     * match a FileProvider declared in the manifest, or getUriForFile throws
     * IllegalArgumentException.
     */
    override suspend fun getURIsFromGeneratedFiles(): List<Uri> {
        return folder.listFiles()
            ?.filter { it.isFile }
            ?.map { file ->
                FileProvider.getUriForFile(
                    /* context = */
                    context,
                    /* authority = */
                    "com.bosch.ptmt.cysaNo.provider",
                    /* file = */
                    file
                )
            } ?: emptyList()
    }

    /**
     * Prints the names of regular files only, and prints a message when the listing is null or the
     * folder is missing.
     */
    private fun listFilesInDirectory() {
        if (folder.exists() && folder.isDirectory) {
            folder.listFiles()?.let { files ->
                for (file in files) {
                    if (file.isFile) {
                        println("File name: ${file.name}")
                    }
                }
            } ?: println("No files found in the directory: ${folder.absolutePath}")
        } else {
            println("Directory does not exist or is not a directory: ${folder.absolutePath}")
        }
    }

    private fun getDirectory(context: Context, fileName: String): File {
        val subdirectory = File(context.filesDir, fileName)
        if (!subdirectory.exists()) {
            // mkdir creates only this one level, relying on filesDir already existing.
            subdirectory.mkdir()
        }
        return subdirectory
    }

    private fun encodeBase64(data: String): String {
        return Base64.getEncoder().encodeToString(data.toByteArray(Charsets.UTF_8))
    }

    /**
     * Throws IllegalArgumentException on malformed input; readLog catches it for each line.
     */
    private fun decodeBase64(data: String): String {
        val decodedBytes = Base64.getDecoder().decode(data)
        return String(decodedBytes, Charsets.UTF_8)
    }

    companion object {
        private const val DIR_LOGS = "Logs"
    }
}
