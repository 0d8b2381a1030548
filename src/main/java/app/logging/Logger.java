package app.logging;

/**
 * Writes a message at an android.util.Log priority (3 is DEBUG).
 */
public interface Logger {
    void log(int priority, String msg);
}
