package com.bosch.ptmt.cysano.banner

import android.content.Context
import android.view.View
import app.banner.BannerState
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.view.InfoBannerView

/**
 * Shows the banners that don't depend on a Bluetooth state change on a screen's info banner view.
 */
class GenericBannerRepresentation(val context: Context, val bannerView: InfoBannerView) {

    /**
     * Only the failed-measurement banner has a generic form; any other type shows nothing.
     */
    fun displayGenericBanner(type: BannerType) {
        if (type == BannerType.MEASUREMENT_FAILED_BANNER) {
            bannerView.bindBannerState(
                BannerState.Error(
                    context.getString(R.string.popup_measurementFailed), 0, 2, 5, R.color.home_info_error_text
                )
            )
            bannerView.setBannerVisibility(View.VISIBLE)
        }
    }
}
