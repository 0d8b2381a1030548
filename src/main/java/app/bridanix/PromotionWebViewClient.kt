/*
 * Handles link clicks inside a promotion banner's WebView. Each non-null URL is reported with the
 * target's id and then opened in a new task instead of being loaded in place.
 */
package app.bridanix

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionActivity
import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionTarget

class PromotionWebViewClient(
    private val listener: CanvasListCallback?,
    private val target: PromotionTarget,
    private val promotion: Promotion,
    private val webView: WebView
) : WebViewClient() {
    /**
     * Every non-null URL is tracked and opened outside the WebView. Returning true stops the
     * WebView from loading it. Tracking happens only when the listener is a PromotionListener.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
            (listener as? CanvasListActivity.PromotionListener)?.activity?.tracker?.trackPromotionSelection(target.id)
            // This promotion id opens SubscriptionActivity and ignores the clicked URL; every
            // other promotion passes the URL to whatever app handles ACTION_VIEW.
            if (promotion.id == "reduced-price-banner") {
                // FLAG_ACTIVITY_NEW_TASK lets the launch succeed even when the WebView's context
                // is not an Activity.
                webView.context.startActivity(
                    Intent(webView.context, SubscriptionActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            } else {
                webView.context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }

            return true
        }
        // A null URL is left to the WebView's default loading.
        return false
    }
}
