/*
 * Holds the context and banner view that a presenter works on.
 */
package app.banner

import android.content.Context
import com.bosch.ptmt.cysano.ui.view.InfoBannerView

class BannerViewState(
    val context: Context,
    val bannerView: InfoBannerView
)
