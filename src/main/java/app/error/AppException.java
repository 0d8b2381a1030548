/*
 * Checked exception that reports itself when built: one constructor shows the message as a short
 * toast, the other logs the message and cause as an error.
 */
package app.error;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class AppException extends java.lang.Exception {
    public AppException(Context context, String message) {
        super(message);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public AppException(String message, Exception cause) {
        super(message, cause);
        Log.e(AppException.class.getName(), message, cause);
    }
}
