/*
 * Immutable view data for the cloud storage block; defaults describe a hidden section with no
 * status text, zero progress and no buttons.
 */
package app.account.billing

import com.bosch.ptmt.measrOn.R

data class CloudSection(
    val isSectionVisible: Boolean = false,
    val storageStatusTxt: String = "",
    val storageProgress: Float = 0.0f,
    val storageAlertIconRes: Int = 0,
    val backgroundColorRes: Int = 0,
    val btnTitleRes: Int = R.string.btn_upgradeForMoreStorage,
    val shouldBtnBeShown: Boolean = false,
    val shouldBtnCloudSyncBeShown: Boolean = false,
    val syncStatusResId: Int = 0,
)
