/*
 * Composable that draws the activity's content from a stored UI state, handing it the activity's
 * view model.
 */
package app.account.billing

import androidx.compose.runtime.Composable

import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity

class ActivityResultContent(
    private val activity: UserAccountActivity,
    private val state: UserAccountUiState
) {
    @Composable
    operator fun invoke() {
        activity.composeContent(state, activity.viewModel)
    }
}
