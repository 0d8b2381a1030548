/*
 * Sends the user to rate the app, either through the Play in-app review flow or by opening the
 * app's store listing. The review path runs in two asynchronous steps: it fetches review info,
 * then launches the flow.
 */
package com.bosch.ptmt.cysano.apprate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.bosch.ptmt.cysano.utils.Logger
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory

internal fun Activity.showInAppReviewDialog(action: (() -> Unit)? = null) {
    val manager = ReviewManagerFactory.create(this)
    val request = manager.requestReviewFlow()
    // Runs once the review info request finishes. The optional action fires only when the launched
    // flow completes, and on failure only the error code is logged.
    request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = task.result
            val flow = reviewInfo?.let {
                manager.launchReviewFlow(this, it)
            }
            flow?.addOnCompleteListener {
                action?.invoke()
            }
        } else {
            // There was some problem, log or handle the error code.
            val reviewErrorCode = (task.exception as? ReviewException)?.errorCode
            Logger.e("InAppReview", "Error: $reviewErrorCode")

        }
    }
}

internal fun Activity.openPlayStore() {
    try {
        // The market scheme needs an installed store app to handle it, and when none exists the
        // web listing is opened instead.
        startActivity(rateIntentForUrl("market://details", packageName))
    } catch (e: ActivityNotFoundException) {
        startActivity(rateIntentForUrl("http://play.google.com/store/apps/details", packageName))
    }
}

private fun rateIntentForUrl(url: String, packageName: String): Intent {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse(String.format("%s?id=%s", url, packageName))
    )
    // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with MULTIPLE_TASK
    // opens it as a separate task.
    val flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
    intent.addFlags(flags)
    return intent
}
