/*
 * Static slots for a tag, the Application and an AppHolder instance.
 */
package app.util2;

import android.app.Application;

public final class AppHolder {
    public static String tag;
    public static Application application;
    public static AppHolder instance;
}
