package util;

/**
 * The app-wide log level. Catch blocks that drop an exception without logging it read it.
 */
public final class Logger {

    public static float level;

    private Logger() {
    }
}
