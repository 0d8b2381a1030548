package logging

import android.util.Log
import app.util2.AppHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Appends each log message to Logs/app.log under the app's files directory (the folder the log
 * screen lists). The file is started anew once it passes maxBytes.
 */
class FileLogger(private val maxBytes: Long = 1024 * 1024) : LogHolder.Listener {

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    override fun onLog(priority: Int, tag: String, message: String) {
        // Set by Measr.onCreate before it registers this logger.
        val application = AppHolder.application ?: return
        val folder = File(application.filesDir, "Logs")
        synchronized(this) {
            try {
                if (!folder.exists()) folder.mkdirs()
                val file = File(folder, "app.log")
                if (file.length() > maxBytes) file.delete()
                file.appendText(timeFormat.format(Date()) + " " + level(priority) + "/" + tag + ": " + message + "\n")
            } catch (e: Exception) {
                Log.w("FileLogger", "Could not write the log file", e)
            }
        }
    }

    private fun level(priority: Int): String = when (priority) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        else -> "A"
    }
}
