package app.error;

import android.content.Context;

/**
 * Exception that shows its message as a toast when it is created.
 */
public final class ToastException extends AppException {
    /**
     * The toast appears during construction, even if the exception is never thrown.
     */
    public ToastException(Context context, String message) {
        super(context, message);
    }
}
