/*
 * Builds a video URL from a string resource with the given time appended, then asks the system to
 * view it.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.measrOn.R

/**
 * Opens the onboarding video URL with *time* appended after "&".
 */
class OnboardingVideoAction(
    private val time: String
) : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        // The time is joined after "&" exactly as given, without encoding.
        val StartingAt = activity.getString(R.string.onboarding_videoUrl2021) + "&" + time
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(StartingAt))
        try {
            activity.startActivity(i)
        } catch (e: ActivityNotFoundException) {
            Log.d("No activity can handle the intent",e.toString())
        }
    }
}
