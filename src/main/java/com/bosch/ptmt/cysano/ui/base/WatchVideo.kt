/*
 * Navigation step that opens the onboarding video link in an external viewer, appending the given
 * time to the URL as raw query text.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.R

class WatchVideo(val time: String = "") : Navigate {
    override fun applyBottomUpTransition(activity: AppCompatActivity) {
        super.applyBottomUpTransition(activity)
    }

    override fun applyRightToLeftTransition(activity: AppCompatActivity) {
        super.applyRightToLeftTransition(activity)
    }

    override fun goTo(activity: AppCompatActivity) {
        val startTimeInSecond = time
        val url = activity.getString(R.string.onboarding_videoUrl2021)
        // The time is appended unencoded after '&', so callers must pass it already formatted as
        // query text.
        val videoUrl = "$url&$startTimeInSecond"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl))
        try {
            activity.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // If no app can handle the URL, the error is only logged and nothing opens.
            Log.d("No activity can handle the intent", ex.toString())
        }
    }
}
