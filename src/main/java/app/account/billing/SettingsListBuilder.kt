/*
 * Fills a lazy list with the account screen's content as one single item, reading the shared UI
 * state and routing row taps to the given actions.
 */
package app.account.billing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource

import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity

import app.ui.cloud.ComposeUserAccountSection as composeUserAccountSection
import app.ui.cloud.renderCloudSection
import app.ui.cloud.ComposeSettingItemsHeader as settingItemsHeader
import app.ui.cloud.ComposeSettingsSection as settingsSection

class SettingsListBuilder(
    private val state: UserAccountUiState,
    private val activity: UserAccountActivity,
    private val callbacks: AccountActions
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            // While isLoading is true the full screen is drawn: title header, account section,
            // cloud block only if visible, then settings and message.
            if (state.isLoading) {
                settingItemsHeader(stringResource(state.titleRes))
                composeUserAccountSection(state.userAccountSection, activity, callbacks)
                if (state.cloudSection.isSectionVisible) {
                    renderCloudSection(state.cloudSection)
                }
                settingsSection(state.settingSections, callbacks)
                settingItemsHeader(state.message)
            } else {
                settingsSection(state.settingSections, callbacks)
                settingItemsHeader(state.message)
            }
        }
    }
}
