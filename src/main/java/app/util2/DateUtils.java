/*
 * Compares and measures timestamps kept as strings. isAfter, isSameInstant, daysBetween and
 * minutesBetween read both strings through parse, and turn a ParseException into false or 0
 * instead of throwing. nowTimestamp writes the current time in the fallback pattern, which
 * refreshSyncDate stores in CloudSyncPreferences. daysUntil counts days to a plain yyyy-MM-dd
 * date.
 */
package app.util2;

import android.util.Log;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.di4.CloudSyncPreferences;
import app.logging.Logger;
import app.logging.Loggers;

public final class DateUtils {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Reads a date in either form the app writes: an ISO offset date-time (models' dates, e.g.
     * 2024-05-01T10:15:30.123Z or +02:00) or the pattern of nowTimestamp (+0200).
     */
    private static Date parse(String date) throws ParseException {
        try {
            return Date.from(OffsetDateTime.parse(date).toInstant());
        } catch (DateTimeParseException e) {
            // A new formatter is made per call because SimpleDateFormat is not thread-safe; its Z
            // reads offsets written without a colon, such as +0200.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(date);
        }
    }

    public static boolean isAfter(@NonNull String date1, @NonNull String date2) {
        // An empty string on either side counts as not after, just like an unparseable one.
        if (date1.equals("") || date2.equals("")) {
            return false;
        }
        try {
            final Date firstDate = parse(date1),
                    secondDate = parse(date2);
            return firstDate.after(secondDate);
        } catch (ParseException e) {
            return false;
        }
    }

    /*
    * Returns the diff between 2 dates in days*/

    public static long daysBetween(@NonNull String date1, @NonNull String date2){
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        try {
            Date form1 = parse(date1);
            Date form2 = parse(date2);
            // This is date1 minus date2, so a later date1 is positive. toDays truncates toward
            // zero, so 36 hours gives 1 and minus 36 hours gives -1.
            long diff = form1.getTime() - form2.getTime();
           return TimeUnit.MILLISECONDS.toDays(diff);
        } catch (ParseException e) {
            // An unparseable string gives 0, the same as two dates less than a day apart.
            return 0;
        }
    }

    public static long minutesBetween(String from, String to){
        long mins = 0;
        try {
           final Date date1 = parse(from);
           final Date date2 = parse(to);
           // The order is to minus from, the reverse of daysBetween. From 10:00:00.000 to
           // 10:01:59.999 is 119999 ms, which truncates to 1; a failed parse leaves 0.
           mins  = date2.getTime() - date1.getTime();
        } catch (ParseException e){
            e.printStackTrace();
        }
        // in milliseconds
        return  TimeUnit.MILLISECONDS.toMinutes(mins);
    }

    /**
     * Current time in the default time zone, with milliseconds and an offset such as +0200; parse
     * reads it back through its fallback.
     */
    public static String nowTimestamp() {
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        final Calendar calendar = Calendar.getInstance();
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Stamps now as the last sync's date, once a sync run has merged: the next run counts a change made after it as
     * new (CloudProjectSyncManager, ProjectSyncManager.canSyncProject).
     */
    public static void refreshSyncDate() {
        CloudSyncPreferences.getInstance().setCloudLastSyncDate(nowTimestamp());
    }

   /**
    * Whole days from now until local midnight at the start of the given yyyy-MM-dd day. Any
    * exception, such as a mismatched format, leaves 0.
    */
   public static long daysUntil(String date){
        // Format: "yyyy-MM-dd"
        long diffDays = 0;
        try {
            final Calendar current = Calendar.getInstance();
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            final long msDiff = simpleDateFormat.parse(date).getTime() - current.getTimeInMillis();
            final long secInDay = 60 * 60 * 24;
            final long msInDay = secInDay * 1000;
            // msInDay is 86400000, and integer division truncates toward zero. A midnight 2.5 days
            // ahead gives 2, one 18 hours ahead gives 0, and today's already-passed midnight also
            // gives 0.
            diffDays = msDiff / msInDay;
        } catch (Exception e) {
            Log.d("o0.b", e.getMessage() );
        }

        String message = "Days Left ====> " + diffDays;
        Logger logger = Loggers.root;
        String text;
        if (message == null) {
            text = "null";
        } else {
            // Arrays are printed element by element, anything else through toString()
            Object value = message;
            text = !value.getClass().isArray() ? value.toString()
                    : value instanceof boolean[] ? Arrays.toString((boolean[]) value)
                    : value instanceof byte[] ? Arrays.toString((byte[]) value)
                    : value instanceof char[] ? Arrays.toString((char[]) value)
                    : value instanceof short[] ? Arrays.toString((short[]) value)
                    : value instanceof int[] ? Arrays.toString((int[]) value)
                    : value instanceof long[] ? Arrays.toString((long[]) value)
                    : value instanceof float[] ? Arrays.toString((float[]) value)
                    : value instanceof double[] ? Arrays.toString((double[]) value)
                    : value instanceof Object[] ? Arrays.deepToString((Object[]) value)
                    : "Couldn't find a correct type for the object";
        }
        logger.log(3, text);

       return diffDays;
   }

    /**
     * Compares epoch milliseconds, so 10:00 at offset Z and 12:00 at +02:00 on the same day match.
     * An empty date1 or an unparseable string gives false.
     */
    public static boolean isSameInstant(@NonNull String date1, @NonNull  String date2) {
        if (date1.equals("")) {
            return false;
        }
        try {
            final Date firstDate = parse(date1),
                    secondDate = parse(date2);
            return firstDate.getTime() == secondDate.getTime();
        } catch (ParseException e) {
            return false;
        }
    }

}
