/*
 * Builds an error banner for a failed measurement and publishes it to the shared session holder.
 * It then shows or hides the view from what the holder reports back. Clicking the banner opens the
 * measurement-failed dialog.
 */
package app.banner

import android.app.Activity
import android.content.Context
import android.view.View
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.view.InfoBannerView
import obnolia.MeasurementFailedDialog
import app.state.SessionHolder

class InfoBannerPresenter(
    private val context: Context,
    bannerView: InfoBannerView,
) {
    private val state = BannerViewState(context, bannerView)

    fun show() {
        // The context must be an Activity, or this cast throws.
        val dismissCallback = DismissCallback(MeasurementFailedDialog(context as Activity))
        val newState = BannerState.Error(
            message = context.getString(R.string.popup_measurementFailed),
            customIcon = R.drawable.ic_error,
            closeType = 2,
            bannerType = 5,
            messageTextColor = R.color.black,
        )
        state.bannerView.setOnClickListener { dismissCallback.onResult(true) }

        SessionHolder.update(newState)
        // The banner is hidden when no session is held or the label reads banner_close. Otherwise
        // whatever session the holder returns is bound.
        val s = SessionHolder.session ?: run {
            state.bannerView.setBannerVisibility(View.GONE)
            return
        }
        val l = SessionHolder.label
        if (l == "banner_close") {
            state.bannerView.setBannerVisibility(View.GONE)
            return
        }
        state.bannerView.bindBannerState(s)
        state.bannerView.setBannerVisibility(View.VISIBLE)
    }
}
