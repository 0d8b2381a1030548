/*
 * One settings row; by default it is visible with a forward arrow, a pro badge label and a white
 * background, text unset.
 */
package app.account.billing

import com.bosch.ptmt.measrOn.R

data class SettingItem(
    val textRes: Int = 0,
    val optionalTextRes: Int = 0,
    val arrowIconRes: Int = R.drawable.ic_forward_right_small,
    val badgeTextRes: Int = R.string.pro,
    val backgroundColorRes: Int = android.R.color.white,
    val badgeTextBackgroundColorRes: Int = R.color.boschBlue50,
    val isItemVisible: Boolean = true,
    val shouldShowArrow: Boolean = true,
)
