/*
 * Static helpers that read screen size, orientation, rotation, navigation bar size, network,
 * location and display state from Android system services and resources. Most methods look up the
 * WindowManager or another service each time and keep no state, so results show the configuration
 * at the moment of the call. Some helpers build on others: hasNavBar feeds getNavigationBarHeight,
 * and the center-point helpers combine real display metrics with the activity's reported size to
 * adjust a view's on-screen position.
 */
package com.bosch.ptmt.cysano.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.model.DeviceScreen;

import java.util.Objects;

public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Reads the app's is_tablet boolean resource, so the answer depends on which resource variant
     * the current configuration selects.
     */
    public static boolean isTabletDevice(Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    /**
     * Uses the configuration's orientation flag rather than pixel dimensions, so it gives the same
     * result as isLandscape.
     */
    public static boolean isDeviceLandscape(Context context) {
        return (context.getResources().getConfiguration().orientation) == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Uses getMetrics rather than getRealMetrics, so system decoration areas such as a navigation
     * bar may be left out of the height.
     */
    public static int getDeviceDisplayHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getDeviceDisplayWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Compares raw pixel width and height instead of the configuration flag, so a square display
     * counts as portrait.
     */
    public static boolean isLandscapeMode(Activity context) {
        return context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isLandscape(final Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isMobileLandscape(final Context context) {
        return !isTabletDevice(context) && DeviceUtils.isDeviceLandscape(context);
    }

    /**
     * True only while the app is in the background and the configuration orientation disagrees
     * with the stored screen shape, e.g. landscape with a stored 1080x2400 screen; a stored square
     * screen never counts as a mismatch.
     */
    public static boolean appAndDeviceWithDifferentOrientations(final Context applicationContext, boolean isAppInBackground, DeviceScreen sScreen) {
        return isAppInBackground && (isLandscape(applicationContext) && sScreen.getWidth() < sScreen.getHeight()
                || !isLandscape(applicationContext) && sScreen.getWidth() > sScreen.getHeight());
    }

    /**
     * Calculates device screen size in pixels and stores it in the given point.
     */
    public static void getDisplaySize(final Context context, final Point size) {
        // Writes into the caller's Point instead of returning a new one; the size excludes areas
        // that getRealMetrics would include.
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(metrics);
        size.x = metrics.widthPixels;
        size.y = metrics.heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics(final Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full physical display, including system decoration areas,
        // unlike getDisplayNonRealMetrics below.
        Objects.requireNonNull(windowManager).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static DisplayMetrics getDisplayNonRealMetrics(final Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getNavigationBarHeight(Context context, boolean isRequired) {
        // A resource id of 0 means the platform defines no navigation_bar_height dimension, and
        // the method then returns 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");

        // isRequired skips the hasNavBar check and returns the platform dimension whenever it
        // exists.
        if (resourceId > 0 && (isRequired || hasNavBar(context))) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }

        return 0;
    }

    private static boolean hasNavBar(Context context) { // Check the nav bar drawn on the screen. Unfortunately this is only possible using hacks depending on the build
        // Fingerprints starting with "generic" are treated as always having a drawn navigation
        // bar.
        if (Build.FINGERPRINT.startsWith("generic"))
            return true;

        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        // With neither a permanent menu key nor a hardware back key, navigation keys are assumed
        // to be drawn on screen.
        boolean hasDrawnNavKeys = !hasMenuKey && !hasBackKey;

        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // The platform flag or the absence of hardware navigation keys decides the result.
        return id > 0 && resources.getBoolean(id) ||
                hasDrawnNavKeys;
    }

    public static Point getNavigationBarSize(Context context) {
        // The usable size (getSize) leaves out the navigation bar, while the real size
        // (getRealSize) includes it, so their difference is the bar's area.
        Point appUsableSize = getApplicationUsable(context);
        Point realScreenSize = getActualScreenArea(context);

        // navigation bar on the right
        if (appUsableSize.x < realScreenSize.x) {
            return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
        }

        // navigation bar at the bottom
        if (appUsableSize.y < realScreenSize.y) {
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        // navigation bar is not present
        return new Point();
    }

    private static Point getApplicationUsable(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = Objects.requireNonNull(windowManager).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    private static Point getActualScreenArea(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = Objects.requireNonNull(windowManager).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return size;
    }


    public static int getScreenRotationAngle(Context context) {
        // Maps the display rotation to degrees, with ROTATION_270 given as -90 and any unknown
        // value as 0.
        WindowManager wm = (WindowManager) Objects.requireNonNull(context.getSystemService(Context.WINDOW_SERVICE));
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }

    /**
     * Turns the -90 case into 90, so 90 and 270 degree rotations both give 90, while 0 and 180
     * pass through unchanged.
     */
    public static int getPhotoScreenRotationAngle(Context context) {
        int angle = getScreenRotationAngle(context);
        int result;
        if (angle == -90) {
            result = 90;
        } else {
            result = angle;
        }
        return result;
    }

    /**
     * Returns {shorter side, longer side} whatever the orientation, e.g. 1920x1080 gives {1080,
     * 1920}; equal sides take the else branch with the same result.
     */
    public static int[] getAvailableSpaceForPicture(DisplayMetrics displayMetrics) {
        int[] availableSpace = new int[2];
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            availableSpace[0] = displayMetrics.widthPixels;
            availableSpace[1] = displayMetrics.heightPixels;
        } else {
            availableSpace[0] = displayMetrics.heightPixels;
            availableSpace[1] = displayMetrics.widthPixels;
        }

        return availableSpace;
    }

    /**
     * With no active network, getActiveNetworkInfo returns null and the method reports false.
     */
    public static boolean isDeviceConnected(Context context) {
        NetworkInfo networkInfo = Objects.requireNonNull((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    /**
     * Counts the device as online whenever any active network exists, without checking whether it
     * is actually connected.
     */
    public static boolean isDeviceConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    public static float getDeviceRescaleFactor(Context context) {
        // density * 160 gives approximate pixels per inch, and dividing by 2.54 turns that into
        // pixels per centimeter; e.g. density 2.0 gives 320 / 2.54 ≈ 125.98.
        return (float) (context.getResources().getDisplayMetrics().density * 160.0F / 2.54d);
    }

    public static int getNoOfColumns(Context context, int width) {
        Resources resources = context.getResources();
        float sideMargins = resources.getDimensionPixelSize(R.dimen.home_screen_tile_margin);
        // One margin is taken off the width and each tile takes its minimum width plus one margin;
        // e.g. width 1080, margin 16 and tile width 300 give (1080 - 16) / 316 ≈ 3.37, truncated
        // to 3.
        float totalWidth = (width - sideMargins) / (resources.getDimensionPixelSize(R.dimen.home_screen_tile_min_width) + sideMargins);
        // The home_screen_min_row_count integer sets a lower bound, so narrow widths still get
        // that many columns.
        return Math.max(resources.getInteger(R.integer.home_screen_min_row_count), (int) totalWidth);
    }

    public static void setOrientation(Activity context) {
        // Tablets follow the sensor, while phones are locked to portrait.
        if (DeviceUtils.isTabletDevice(context)) {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Gives the activity's status bar the theme's colorPrimaryDark; a theme without it keeps the
     * current color.
     */
    public static void setStatusBar(Activity activity) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true)) {
            activity.getWindow().setStatusBarColor(value.data);
        }
    }

    public static boolean isDeviceOff(Context context) {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // True as soon as any display reports STATE_OFF, and false when there are no displays.
        for (Display display : dm.getDisplays()) {
            if (display.getState() == Display.STATE_OFF) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRTLLayout(Context context) {
        final Configuration config = context.getResources().getConfiguration();

        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isLocationEnabled(Context context) {

        // Devices without the GPS feature are reported as location-enabled, so callers are not
        // blocked there.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
            return true;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static Point getCenterOfViewOnScreen(View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        // Integer division truncates, so a 101-pixel-wide view at x 0 has its center at 50.
        int widthCenter = position[0] + view.getWidth() / 2;
        int heightCenter = position[1] + view.getHeight() / 2;
        return new Point(widthCenter, heightCenter);
    }

    public static Point getDifferenceActualAndDefaultScreenSize(Activity activity) {
        Point differenceScreen;
        // Real metrics come from the app-wide Measr context, not the activity; each
        // half-difference is the offset on one side, e.g. real height 2400 against a reported 2274
        // gives 63.
        DisplayMetrics actualScreen = getDisplayMetrics(Measr.getContext());
        int differenceBetweenWidth = (actualScreen.widthPixels - getDeviceDisplayWidth(activity)) / 2;
        int differenceBetweenHeight = (actualScreen.heightPixels - getDeviceDisplayHeight(activity)) / 2;
        differenceScreen = new Point(differenceBetweenWidth, differenceBetweenHeight);
        return differenceScreen;
    }

    public static Point getFinalCenterPointOfView(Point centerPointOfView, Point differenceActualAndDefaultScreen) {
        // Removes the offset from getDifferenceActualAndDefaultScreenSize so that a center taken
        // from getLocationOnScreen is expressed in the activity's reported display space.
        return new Point(centerPointOfView.x - differenceActualAndDefaultScreen.x, centerPointOfView.y - differenceActualAndDefaultScreen.y);
    }
}
