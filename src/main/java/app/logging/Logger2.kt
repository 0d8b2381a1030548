package app.logging

abstract class Logger2(val level: LogLevel) {

    /**
     * Logs at [LogLevel.DEBUG].
     */
    fun debug(msg: String) = log(LogLevel.DEBUG, msg)

    /**
     * Logs at [LogLevel.INFO].
     */
    fun info(msg: String) = log(LogLevel.INFO, msg)

    /**
     * Writes the message when [type] is at or above the configured level.
     */
    fun log(type: LogLevel, msg: String) {
        if (isEnabled(type)) {
            write(type, msg)
        }
    }

    /**
     * Builds the message only when debug logging is enabled.
     */
    fun debugLazy(msg: () -> String) {
        // Checked before invoking, so the lambda builds no string when debug output is off.
        if (isEnabled(LogLevel.DEBUG)) {
            log(LogLevel.DEBUG, msg.invoke())
        }
    }

    /**
     * Enum comparison follows declaration order. Level INFO passes INFO and ERROR but drops DEBUG.
     * Level NONE drops all three.
     */
    fun isEnabled(type: LogLevel) = level <= type

    abstract fun write(logLevel: LogLevel, msg: String)
}
