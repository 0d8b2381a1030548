package app.logging

/**
 * A logger which does nothing.
 */
class NoOpLogger : Logger2(LogLevel.NONE) {
    /**
     * Level NONE makes isEnabled reject DEBUG, INFO and ERROR, so log never reaches this.
     */
    override fun write(logLevel: LogLevel, msg: String) {
        // No-op
    }
}
