package util

import android.util.Log

/**
 * Log level of the app's diagnostic output.
 */
object LogUtils {
    @JvmField
    var level = Log.INFO
}
