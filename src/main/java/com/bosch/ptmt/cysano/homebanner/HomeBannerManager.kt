package com.bosch.ptmt.cysano.homebanner

import com.bosch.ptmt.cysano.banner.InfoBanner

/**
 * Queue of the banner models the home screen shows; the oldest one is shown first.
 */
object HomeBannerManager {
    private val banners = ArrayDeque<InfoBanner>()
    private var bannerName: String = ""

    fun getModel(): InfoBanner? = banners.firstOrNull()

    fun getBannerName(): String = bannerName

    /**
     * Names the banner the user closed last ("banner_close"); a new banner clears it.
     */
    fun setBannerName(name: String) {
        bannerName = name
    }

    fun addBanner(model: InfoBanner) {
        banners.addLast(model)
        bannerName = ""
    }

    fun removeBanner() {
        banners.removeFirstOrNull()
    }
}
