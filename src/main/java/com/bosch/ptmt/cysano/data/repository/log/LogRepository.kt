package com.bosch.ptmt.cysano.data.repository.log

import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher

interface LogRepository {
    /**
     * Returns the time in milliseconds spent writing, or 0 when writing fails.
     */
    suspend fun generateFileFromContent(
        content: List<String>,
        fileName: String,
        dispatcher: CoroutineDispatcher
    ): Long

    suspend fun readLog(fileName: String, dispatcher: CoroutineDispatcher)

    suspend fun removeAllFilesInDirectory()

    suspend fun getURIsFromGeneratedFiles(): List<Uri>
}
