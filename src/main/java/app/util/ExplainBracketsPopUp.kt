/*
 * Builds an info dialog once, at construction, with a title, headline, body text, one button and
 * an image view playing a GIF loaded through Glide. showBracketsInfo then shows that prebuilt
 * dialog and sends a tracking event saying whether the user or the app opened it.
 */
package app.util

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import app.ui2.AlertDialog2
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bosch.ptmt.measrOn.R
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

class ExplainBracketsPopUp(context: Context) {
    /**
     * Assigned only in the init block, so the dialog exists before showBracketsInfo runs and the
     * same instance is shown on every call.
     */
    private val popUp: AlertDialog2

    fun showBracketsInfo(isTriggeredManually: Boolean) {
        popUp.show()
        // The event label is "Manual" when isTriggeredManually is true and "Automatic" otherwise;
        // the other two fields are fixed at an empty string and 0.
        TrackingHelper.track(
            "PopUp - Explain Brackets",
            AnalyticsEvent(
                if (isTriggeredManually) "Manual" else "Automatic",
                "",
                0
            ).data
        )
    }

    /**
     * Represents how to display the "difference in brackets" pop-up
     * that appears during the measuring process.
     *
     * @param context The context from which this class is being created.
     */
    init {
        val imageView = ImageView(context)
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        imageView.layoutParams = lp

        val requestManager: RequestManager = com.bumptech.glide.Glide.with(context)
        val requestCreator: RequestBuilder<GifDrawable> = requestManager.asGif()
        requestCreator
            .load(R.drawable.bracket_animation)
            .into(imageView)

        val alertBuilder = AlertDialog2.Builder(context)
        with(alertBuilder) {
            type = AlertDialog2.AlertType.Info
            setTitle(R.string.popup_valuesInBrackets)
            headline = context.getString(R.string.popup_measurementsDoNotMatch)
            content = context.getString(R.string.popup_pleaseChangeTheValuesInBrackets)

            setPrimaryButton(R.string.got_it, null)
            customView = imageView
        }

        popUp = alertBuilder.build()
    }
}
