/*
 * Sealed set of banner variants. Each passes a text color, a background color and an icon drawable
 * up to the base class, which exposes the icon through an overridable getter. Each variant also
 * carries the message and integer close and banner type codes.
 */
package app.banner

import com.bosch.ptmt.measrOn.R

sealed class BannerState(val textColor: Int, val backgroundColor: Int, val iconRes: Int) {
    abstract val message: String //message shown as text in the banner
    abstract val closeType: Int
    abstract val bannerType: Int
    open val icon: Int get() = iconRes


    data class Warning(
        override val message: String,
        override val closeType: Int = 1,
        override val bannerType: Int = 4,
        val messageTextColor: Int = R.color.home_info_warning_text,
    ) : BannerState(messageTextColor, R.color.home_info_warning_backgroud, R.drawable.ic_warning)

    data class Success(
        override val message: String,
        val customIcon: Int = 0,
        override val closeType: Int = 2,
        override val bannerType: Int = 4,
        val messageTextColor: Int = R.color.home_info_succes_text,
    ) : BannerState(
        messageTextColor,
        R.color.home_info_succes_backgroud,
        R.drawable.ic_icon_32_x_32_misc_success
    )

    /**
     * A customIcon of 0 falls back to the standard error drawable. No parameter has a default, so
     * callers supply every value.
     */
    data class Error(
        override val message: String,
        val customIcon: Int,
        override val closeType: Int,
        override val bannerType: Int,
        val messageTextColor: Int,
    ) : BannerState(
        messageTextColor,
        R.color.home_info_error_backgroud,
        iconRes = if (customIcon == 0) R.drawable.ic_error else customIcon
    )

    /**
     * Here icon is overridden by the constructor value, so it reports 0 by default, while only
     * iconRes holds the substituted info drawable.
     */
    data class Info(
        override val message: String,
        override val icon: Int = 0,
        override val closeType: Int = 1,
        override val bannerType: Int = 4,
        val messageTextColor: Int = R.color.home_info_info_text,
    ) : BannerState(
        messageTextColor,
        R.color.home_info_info_background,
        iconRes = if (icon == 0) R.drawable.ic_banner_info else icon
    )

}
