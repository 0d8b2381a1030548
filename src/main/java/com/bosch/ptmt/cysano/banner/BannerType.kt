package com.bosch.ptmt.cysano.banner

/**
 * The kinds of info banner a screen can show, in the order of app.banner.BannerType's codes 1 to 5.
 */
enum class BannerType {
    BLUETOOTH_BANNER,
    CLOUD_BANNER,
    STORAGE_BANNER,
    NONE,
    MEASUREMENT_FAILED_BANNER
}
