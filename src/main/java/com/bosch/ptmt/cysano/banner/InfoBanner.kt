/*
 * Sealed model of an info banner with Info, Success and Error variants. Each variant turns itself
 * into the matching app.banner.BannerState through toBannerState. The close type becomes its
 * integer code, and the banner kind becomes its ordinal plus one.
 */
package com.bosch.ptmt.cysano.banner

import app.banner.BannerState

/**
 * What an info banner shows: the message, an icon resource (0 for the default), how it is closed,
 * its kind and the text colour resource (0 for the default of its style). InfoBannerView draws it
 * in the info, success or error colours.
 */
sealed class InfoBanner(
    val text: String,
    val iconId: Int,
    val closeType: ClosableType,
    val bannerType: BannerType,
    val contentDescription: Int
) {
    abstract fun toBannerState(): BannerState

    /**
     * JvmOverloads lets Java callers leave out the trailing bannerType and contentDescription,
     * which then default to NONE and 0.
     */
    class Info @JvmOverloads constructor(
        text: String,
        iconId: Int,
        closeType: ClosableType,
        bannerType: BannerType = BannerType.NONE,
        contentDescription: Int = 0
    ) : InfoBanner(text, iconId, closeType, bannerType, contentDescription) {
        /**
         * With 0, the shorter BannerState constructor is used so its own default stands; the
         * default kind NONE, ordinal 3, is sent as code 4.
         */
        override fun toBannerState(): BannerState =
            if (contentDescription == 0) BannerState.Info(text, iconId, closeType.closeType, bannerType.ordinal + 1)
            else BannerState.Info(text, iconId, closeType.closeType, bannerType.ordinal + 1, contentDescription)
    }

    class Success @JvmOverloads constructor(
        text: String,
        iconId: Int,
        closeType: ClosableType,
        bannerType: BannerType = BannerType.NONE,
        contentDescription: Int = 0
    ) : InfoBanner(text, iconId, closeType, bannerType, contentDescription) {
        /**
         * Same mapping as Info, into the success state.
         */
        override fun toBannerState(): BannerState =
            if (contentDescription == 0) BannerState.Success(text, iconId, closeType.closeType, bannerType.ordinal + 1)
            else BannerState.Success(text, iconId, closeType.closeType, bannerType.ordinal + 1, contentDescription)
    }

    class Error @JvmOverloads constructor(
        text: String,
        iconId: Int,
        closeType: ClosableType,
        bannerType: BannerType = BannerType.NONE,
        contentDescription: Int = 0
    ) : InfoBanner(text, iconId, closeType, bannerType, contentDescription) {
        /**
         * Unlike Info and Success, Error always passes a colour: 0 becomes home_info_error_text,
         * and any other value goes through unchanged.
         */
        override fun toBannerState(): BannerState = BannerState.Error(
            text, iconId, closeType.closeType, bannerType.ordinal + 1,
            if (contentDescription == 0) com.bosch.ptmt.measrOn.R.color.home_info_error_text else contentDescription
        )
    }
}
