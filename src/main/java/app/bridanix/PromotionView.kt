package app.bridanix

import android.widget.FrameLayout
import com.bosch.ptmt.cysano.ui.CanvasListActivity

/**
 * PromotionView interfaces with client app for presentation and interaction with promotion.
 */
interface PromotionView {
    /**
     * Show Promotion Banner on the View.
     * @param countryCode Country code the promotion targets are filtered by
     * @param container Container to add banner in
     * @param listener Callback for banner view events
     */
    fun showBanner(
        countryCode: String?,
        container: FrameLayout,
        listener: CanvasListActivity.PromotionListener?
    )

    /**
     * Set current platform id
     */
    fun setPlatformId()

    /**
     * Clear all stored promotion shared preferences
     * @param clearLastFetch set to true to also clear the last fetch date
     */
    fun clearPromotionState(clearLastFetch: Boolean)

    fun setActive(isActive: Boolean)
}
