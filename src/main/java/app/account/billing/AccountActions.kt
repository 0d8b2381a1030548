package app.account.billing

import com.bosch.ptmt.cysano.ui.user.account.UserAccountInteraction

interface AccountActions : UserAccountInteraction {
    fun onItemClick(itemId: Int)

    /** The hub draws the account screen's setting rows: a row's tap opens its item. */
    override fun onSettingItemClick(textRes: Int) = onItemClick(textRes)

    /**
     * Receives the action as a lambda, so the implementer decides whether and when it runs.
     */
    fun onActionRequested(action: () -> Unit)
}
