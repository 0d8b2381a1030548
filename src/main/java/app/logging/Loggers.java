package app.logging;

import android.util.Log;

public final class Loggers {

    /**
     * Writes to logcat under the tag "app".
     */
    public static final Logger root = (priority, msg) -> Log.println(priority, "app", msg);

    private Loggers() {
    }
}
