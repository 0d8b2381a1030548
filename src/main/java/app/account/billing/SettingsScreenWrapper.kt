/*
 * Composable that draws the activity's content from a stored UI state, handing it the given action
 * callbacks.
 */
package app.account.billing

import androidx.compose.runtime.Composable

import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity

class SettingsScreenWrapper(
    private val activity: UserAccountActivity,
    private val state: UserAccountUiState,
    private val callbacks: AccountActions
) {
    @Composable
    operator fun invoke() {
        activity.composeContent(state, callbacks)
    }
}
