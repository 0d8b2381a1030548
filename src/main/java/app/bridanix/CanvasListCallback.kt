package app.bridanix

/**
 * Told by the promotion kit when a promotion banner was shown on the home list.
 */
interface CanvasListCallback {
    fun onPromotionDisplayed(targetId: String)
}
