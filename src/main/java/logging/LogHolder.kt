package logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's log fan-out: a message goes to Logcat and to every registered listener (Measr adds
 * the FileLogger at start).
 */
class LogHolder {

    fun interface Listener {
        fun onLog(priority: Int, tag: String, message: String)
    }

    val listeners: MutableList<Listener> = CopyOnWriteArrayList()

    fun log(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
        listeners.forEach { it.onLog(priority, tag, message) }
    }

    companion object {
        @JvmField
        val instance = LogHolder()
    }
}
