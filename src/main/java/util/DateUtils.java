package util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.text.DateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Calendar;

/**
 * Date helpers for the measurement list export (stored ISO offset timestamps shown as local date
 * and time), and the activity lookup for a view.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The stored ISO offset timestamp (as DateUtils.getCurrentDateTime writes it) as a Calendar;
     * a missing or unreadable timestamp gives the current time.
     */
    public static Calendar toCalendar(String timestamp) {
        Calendar calendar = Calendar.getInstance();
        if (timestamp != null) {
            try {
                calendar.setTimeInMillis(OffsetDateTime.parse(timestamp).toInstant().toEpochMilli());
            } catch (DateTimeParseException e) {
                // keeps the current time
            }
        }
        return calendar;
    }

    /** The date part in the device's medium date format. */
    public static String formatDate(Calendar calendar) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());
    }

    /** The time part in the device's short time format. */
    public static String formatTime(Calendar calendar) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(calendar.getTime());
    }

    /** The activity the view's context wraps, or null when there is none. */
    public static Activity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
