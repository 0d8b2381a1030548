package com.bosch.ptmt.cysano.banner

/**
 * How an info banner goes away, with the close type code InfoBannerView reads: USER_ACTION shows
 * the close button, AUTOMATIC hides the banner by itself after a few seconds.
 */
enum class ClosableType(val closeType: Int) {
    USER_ACTION(1),
    AUTOMATIC(2)
}
