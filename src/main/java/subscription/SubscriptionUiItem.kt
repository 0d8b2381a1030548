/*
 * Carries the subscription screen state: string resources for the toolbar and restore button,
 * network status, the cards to show, and flags for the dialog, progress bar, content and first
 * launch.
 */
package subscription

import com.bosch.ptmt.measrOn.R
import app.navigation.BaseResult

data class SubscriptionUiItem(
    val toolbarTitleRes: Int = 0,
    val isConnectedToNetwork: Boolean = true,
    val btnRestoreRes: Int = R.string.restore_subscription,
    var cards: List<SubscriptionCard> = listOf(),
    var isDialogUpdated: Boolean = false,
    var shouldShowProgressBar: Boolean = true,
    var isContentVisible: Boolean = true,
    var isFirstScreenLaunch: Boolean = true
) : BaseResult()
