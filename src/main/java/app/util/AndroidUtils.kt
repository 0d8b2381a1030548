/*
 * Provides Android helpers for loading a saved canvas model from JSON, reading screen, window and
 * view geometry, checking rotation, orientation, network and GPS state, and two plain utilities on
 * strings and integer arrays. The functions keep no state of their own. Most work only on the
 * context, activity or view passed in. loadCanvasModel reads through FileUtils, and
 * getCenterOffset combines the activity's metrics with a context fetched statically. The
 * AndroidUtils object repeats the functions as @JvmStatic members, some under a second name, so
 * Java callers reach them through one class.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.DisplayMetrics
import android.view.Surface
import android.view.View
import android.view.WindowManager
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.File
import java.io.StringReader
import java.text.MessageFormat
import java.util.Objects
import java.util.regex.Pattern

fun loadConstants() {
    Constants.UNIT_FLOAT
}

fun loadCanvasModel(name: String): CanvasModel? {
    val path = MessageFormat.format("{0}/{1}", FileUtils.getSubdirectory("Canvas").absolutePath, name)
    // The path is "<Canvas subdirectory>/<name>", with .json appended only when it is missing, so
    // "plan" and "plan.json" both open ".../plan.json".
    val fileName: String = if (!path.endsWith(".json")) String.format("%s%s", path, ".json") else path

    try {
        val json = FileUtils.readFile(File(fileName))

        // Lenient mode lets the reader accept JSON that strict parsing would reject. Each
        // reference of the parsed model then goes through a CanvasReferencesUpdater built on that
        // same model before the model is returned.
        return Gson()
                .fromJson<CanvasModel>(JsonReader(StringReader(json)).apply { isLenient = true }, CanvasModel::class.java)
                .also { canvasModel ->
                    canvasModel.references.forEach(CanvasReferencesUpdater(canvasModel))
                }
    } catch (e: Exception) {
        // A missing file, malformed JSON and an exception in the reference pass all end here, so
        // callers get null and cannot tell these cases apart.
        return null
    }
}

fun getViewCenter(view: View): Point {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    val width = view.width
    val height = view.height
    // The coordinates are on screen, not in the parent, and the halves truncate. For example, a
    // 51x40 view at (100,200) gives (125,220).
    val x = location[0] + width / 2
    val y = location[1] + height / 2
    return Point(x, y)
}

fun getScreenHeight(activity: Activity): Int {
    val metrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(metrics)
    return metrics.heightPixels
}

fun getScreenWidth(activity: Activity): Int {
    val metrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(metrics)
    return metrics.widthPixels
}

/**
 * This is half the gap between the real display size and the activity's usable size on each axis.
 * For example, a real height of 2400 and a usable height of 2280 give a yOffset of 60.
 */
fun getCenterOffset(@NonNull activity: Activity): Point {
    val realMetrics = getRealDisplayMetrics(Measr.getContext())
    val xOffset: Int = (realMetrics.widthPixels - getScreenWidth(activity)) / 2
    val yOffset: Int = (realMetrics.heightPixels - getScreenHeight(activity)) / 2
    return Point(xOffset, yOffset)
}

fun getRealDisplayMetrics(context: Context): DisplayMetrics {
    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displayMetrics = DisplayMetrics()
    Objects.requireNonNull(windowManager).defaultDisplay!!.getRealMetrics(displayMetrics)
    return displayMetrics
}

/**
 * The result is written into the caller's Point instead of being returned, and it is taken from
 * the display of the given context's window manager.
 */
fun fillScreenSize(context: Context, size: Point) {
    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displayMetrics = DisplayMetrics()
    Objects.requireNonNull(windowManager).defaultDisplay!!.getMetrics(displayMetrics)
    size.x = displayMetrics.widthPixels
    size.y = displayMetrics.heightPixels
}

fun getNavigationBarHeight(context: Context): Int {
    // getIdentifier returns 0 when the platform has no dimension of that name, and the function
    // then reports a height of 0.
    val resourceId: Int = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        context.getResources().getDimensionPixelSize(resourceId)
    } else 0
}

fun getHomeScreenRowCount(w: Int, context: Context?): Int {
    val res: Resources = context!!.getResources()
    val space: Float = res.getDimensionPixelSize(R.dimen.home_screen_tile_margin).toFloat()
    val tileWidth: Float = res.getDimensionPixelSize(R.dimen.home_screen_tile_min_width) + space
    // n tiles fit while n*(minWidth+margin)+margin <= w. With w=1080, a margin of 16 and a
    // minWidth of 300, that gives 1064/316 = 3.37, which truncates to 3 and is then raised to the
    // configured minimum if smaller. The context must not be null.
    return Math.max(res.getInteger(R.integer.home_screen_min_row_count), ((w - space) / tileWidth).toInt())
}

/**
 * Extracts the first number from given String
 */
fun extractNumber(s: String): String? {
    // Only the first run of digits is returned, with no sign or decimal point, so "Wall -12.5"
    // gives "12". A string without digits gives null.
    val p = Pattern.compile("\\d+")
    val m = p.matcher(s)
    var number: String? = null
    while (m.find()) {
        number = m.group()
        break
    }
    return number
}

/**
 * Finds the smallest positive integer missing from nums in linear time. It reorders nums in place,
 * so the caller's array is changed.
 */
fun firstMissingPositive(nums: Array<Int>): Int {
    val size = nums.size
    var index = 0
    while (index < size) {
        // Each value in 1..size is moved to slot value-1 by following the chain of displaced
        // values. The chain stops at a slot that already holds its value, which also covers
        // duplicates, or at an out-of-range value. For example, [3,4,-1,1] becomes [1,4,3,4].
        if (nums[index] > 0 && nums[index] <= size) {
            var nextValue = nums[index]
            while (nums[nextValue - 1] != nextValue) {
                val temp = nums[nextValue - 1]
                nums[nextValue - 1] = nextValue
                if (temp <= 0 || temp > size) break
                nextValue = temp
            }
        }
        index++
    }
    // The first slot i that does not hold i+1 gives i+1, and if every slot matches the result is
    // size+1. So [1,4,3,4] gives 2, [1,2,3] gives 4 and an empty array gives 1.
    var result = 1
    index = 0
    while (index < size) {
        if (nums[index] != index + 1) {
            result = index + 1
            break
        }
        result = index + 2
        index++
    }
    return result
}

fun getDisplayRotationNormalized(context: Context): Int {
    val displayRotation = getDisplayRotationDegrees(context)
    // ROTATION_270 comes back as -90 and is folded into 90, so both sideways rotations report 90.
    // Any value outside the four Surface constants yields 0.
    return if(displayRotation == -90) 90 else displayRotation
}

fun getDisplayRotationDegrees(context: Context): Int {
    val manager = Objects.requireNonNull<Any>(context.getSystemService(Context.WINDOW_SERVICE)) as WindowManager
    val rotation = manager.defaultDisplay.rotation
    var degrees = 0
    when (rotation) {
        Surface.ROTATION_0 -> degrees = 0
        Surface.ROTATION_90 -> degrees = 90
        Surface.ROTATION_180 -> degrees = 180
        Surface.ROTATION_270 -> degrees = -90
    }
    return  degrees
}

fun isNetworkConnected(context: Context): Boolean {
    val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val ni: NetworkInfo? = Objects.requireNonNull(cm).getActiveNetworkInfo()
    // This requires the active network to report itself connected, whereas hasActiveNetwork only
    // checks that one exists.
    return if (ni != null) ni.isConnected() else false
}

fun hasActiveNetwork(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.getActiveNetworkInfo() != null
}

fun isLandscape(context: Context): Boolean {
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun isLandscapeConfig(context: Context): Boolean {
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun isGpsEnabled(context: Context): Boolean {
    // A device without the GPS feature counts as enabled, and only a device that has it asks the
    // LocationManager whether the GPS provider is on.
    return if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
        return true
    } else (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
}

fun isPhoneLandscape(activity: AppCompatActivity): Boolean {
    return !isTablet(activity) && isLandscape(activity)
}

fun isTablet(context: Context): Boolean {
    return context.getResources().getBoolean(R.bool.is_tablet)
}

fun setScreenOrientation(activity: Activity) {
    // Tablets follow the sensor. On phones, the portrait request comes last, so it is the one left
    // in effect.
    if (isTablet(activity)) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
    } else {
        // Stay in place (lock the current orientation)
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }
}

/**
 * The functions above under one name, for callers that write AndroidUtils.isTablet(context) and
 * the like.
 */
object AndroidUtils {
    @JvmStatic fun loadConstants() = app.util.loadConstants()
    @JvmStatic fun loadCanvasModel(name: String) = app.util.loadCanvasModel(name)
    @JvmStatic fun getViewCenter(view: View) = app.util.getViewCenter(view)
    @JvmStatic fun getScreenHeight(activity: Activity) = app.util.getScreenHeight(activity)
    @JvmStatic fun getScreenWidth(activity: Activity) = app.util.getScreenWidth(activity)
    @JvmStatic fun getCenterOffset(activity: Activity) = app.util.getCenterOffset(activity)
    @JvmStatic fun getRealDisplayMetrics(context: Context) = app.util.getRealDisplayMetrics(context)
    /**
     * Unlike the other metric helpers, this reads the context's resource metrics rather than
     * querying a display.
     */
    @JvmStatic fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics
    @JvmStatic fun fillScreenSize(context: Context, size: Point) = app.util.fillScreenSize(context, size)
    @JvmStatic fun getScreenSize(context: Context, size: Point) = app.util.fillScreenSize(context, size)
    @JvmStatic fun getNavigationBarHeight(context: Context) = app.util.getNavigationBarHeight(context)
    @JvmStatic fun getHomeScreenRowCount(w: Int, context: Context?) = app.util.getHomeScreenRowCount(w, context)
    @JvmStatic fun extractNumber(s: String) = app.util.extractNumber(s)
    @JvmStatic fun firstMissingPositive(nums: Array<Int>) = app.util.firstMissingPositive(nums)
    /**
     * This is an alias of firstMissingPositive, so it also reorders the array passed in.
     */
    @JvmStatic fun getNextAvailableIndex(nums: Array<Int>) = app.util.firstMissingPositive(nums)
    @JvmStatic fun getDisplayRotationNormalized(context: Context) = app.util.getDisplayRotationNormalized(context)
    @JvmStatic fun getDisplayRotationDegrees(context: Context) = app.util.getDisplayRotationDegrees(context)
    @JvmStatic fun hasActiveNetwork(context: Context) = app.util.hasActiveNetwork(context)
    @JvmStatic fun isLandscape(context: Context) = app.util.isLandscape(context)
    /**
     * This negates isLandscape, so an undefined or square orientation counts as portrait.
     */
    @JvmStatic fun isPortraitOrientation(context: Context) = !app.util.isLandscape(context)
    @JvmStatic fun isLandscapeConfig(context: Context) = app.util.isLandscapeConfig(context)
    @JvmStatic fun isGpsEnabled(context: Context) = app.util.isGpsEnabled(context)
    @JvmStatic fun isPhoneLandscape(activity: AppCompatActivity) = app.util.isPhoneLandscape(activity)
    @JvmStatic fun isTablet(context: Context) = app.util.isTablet(context)
    @JvmStatic fun setScreenOrientation(activity: Activity) = app.util.setScreenOrientation(activity)
    @JvmStatic fun applyScreenOrientation(activity: Activity) = app.util.setScreenOrientation(activity)
    @JvmStatic fun applyOrientation(activity: Activity) = app.util.setScreenOrientation(activity)
}
