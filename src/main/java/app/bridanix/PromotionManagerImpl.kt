package app.bridanix

import android.content.Context
import android.content.SharedPreferences
import android.webkit.WebView
import android.widget.FrameLayout
import app.databinding.WebPageBinding
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionException
import com.bosch.ptmt.promotionkit.model.PromotionTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import promotion.data.PromotionRepository
import java.time.OffsetDateTime
import kotlin.random.Random

/**
 * Loads promotions, filters them by display style, country and platform and presents them.
 */
class PromotionManagerImpl
(private val context: Context, private val remoteSource: PromotionRepository) : PromotionView {

    var binding: WebPageBinding? = null
    // DismissPromotionCoroutine writes to these preferences too, so the key names here must match
    // the ones it uses.
    val prefs: SharedPreferences =
        context.getSharedPreferences("PromotionKit_Preferences", Context.MODE_PRIVATE)
    private var bannerVisible: Boolean = false

    /**
     * Show Promotion Banner.
     * @param countryCode Country code the promotion targets are filtered by
     * @param container Container to add banner in
     * @param listener Callback for banner view events
     */
    override fun showBanner(countryCode: String?, container: FrameLayout, listener: CanvasListActivity.PromotionListener?) {
        val handler = PromotionExceptionHandler(listener)
        // A new Main scope is created per call. Load failures and an empty result go to the
        // handler, and no banner is added.
        CoroutineScope(Dispatchers.Main).launch(handler) {
            val promotion = selectPromotion(loadApplicablePromotions("banner", countryCode))
            val webView = WebView(container.context)
            // first() cannot fail here because every returned promotion keeps at least one link,
            // and all kept links are applicable.
            webView.webViewClient = PromotionWebViewClient(listener, promotion.links.first(), promotion, webView)
            container.addView(webView)
        }
    }

    /**
     * Clear all stored promotion shared preferences
     * @param clearLastFetch set to true to also clear the last fetch date
     */
    override fun clearPromotionState(clearLastFetch: Boolean) {
        // Each key is removed in its own edit. The last fetch date is kept unless requested.
        prefs.edit().remove("AppStart").apply()
        prefs.edit().remove("PromotionDismissalDate").apply()
        if (clearLastFetch) prefs.edit().remove("LastFetchDate").apply()
    }

    /**
     * Set platform id
     */
    override fun setPlatformId() {
        val edit = prefs.edit()
        // loadApplicablePromotions checks this id against target blacklists. Until it is set, the
        // empty string is used.
        edit.putString("PlatformID", "measureon_mobile")
        edit.apply()
    }

    private var active: Boolean = false

    override fun setActive(isActive: Boolean) {
        active = isActive
    }

    private suspend fun loadAvailablePromotions(): List<Promotion> =
        try {
            remoteSource.getPromotionList()
        } catch (e: Throwable) {
            throw PromotionException("getPromotions failed: ${e.message}", e)
        }

    /**
     * Returns the promotions of the given style that have at least one applicable target
     * and whose blacklist does not contain the current platform; their links are reduced
     * to the applicable targets.
     */
    private suspend fun loadApplicablePromotions(style: String?, countryCode: String?): List<Promotion> {
        val promotions = loadAvailablePromotions()
        val applicable = promotions
            .filter { style == it.displayStyle }
            .filter { promotion -> promotion.links.any { isTargetApplicable(it, countryCode) } }
            .filter { it.targetBlacklist?.contains(prefs.getString("PlatformID", "")) != true }
        // Throwing here keeps selectPromotion from receiving an empty list, where maxOf would
        // throw.
        if (applicable.isEmpty()) {
            throw PromotionException("List of received promotion objects is empty!")
        }
        for (promotion in applicable) {
            val links = promotion.links as MutableList<PromotionTarget>
            val filtered = links.filter { isTargetApplicable(it, countryCode) }
            // The link list the promotion holds is replaced in place, not copied.
            links.clear()
            links.addAll(filtered)
        }
        return applicable
    }

    private fun maxWeight(promotion: Promotion): Int =
        promotion.links.maxOf { it.weight }

    // Missing start or end dates leave that side open. Both bounds are exclusive of the current
    // instant.
    private fun isTargetApplicable(target: PromotionTarget, countryCode: String?): Boolean =
        target.countryCodes.contains(countryCode) &&
            (target.startDate?.isBefore(OffsetDateTime.now()) ?: true) &&
            (target.endDate?.isAfter(OffsetDateTime.now()) ?: true)

    /**
     * Picks a promotion at random, weighted by the highest target weight of each promotion.
     * Falls back to a random one of the highest weighted promotions.
     */
    private fun selectPromotion(promotions: List<Promotion>): Promotion {
        // Example: max weights 1 and 3 give a total of 4. With random 0.5 the threshold is 2, so
        // the second promotion is picked.
        val random = Random.nextDouble()
        val total = promotions.sumOf { maxWeight(it) }
        val threshold = random * total
        var cumulative = 0.0
        for (promotion in promotions) {
            cumulative += maxWeight(promotion)
            if (threshold < cumulative) {
                return promotion
            }
        }
        // This is reached when every weight is zero, because the threshold is 0 and 0 < 0 fails.
        val highest = promotions.maxOf { maxWeight(it) }
        return promotions.filter { maxWeight(it) >= highest }.random(Random)
    }

}
