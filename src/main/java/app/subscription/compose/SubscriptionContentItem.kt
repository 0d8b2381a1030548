/*
 * Lazy-list item that lays out subscription details and the manage-subscription controls from a
 * given state and action handler.
 */
package app.subscription.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.subscription.ui.SubscriptionActions
import app.subscription.ui.SubscriptionDetailsState
import app.ui.cloud.ComposeSettingItemsHeader
import com.bosch.ptmt.measrOn.R

class SubscriptionContentItem(
    val state: SubscriptionDetailsState,
    val interaction: SubscriptionActions
) {

    /**
     * Declared as an invoke operator on LazyItemScope, so inside an item block an instance can be
     * called like a function.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // When enabled, shows two headed detail sections built with 1 and 2; otherwise only the
        // section built with 1, with no header.
        if(state.enabled)  {
            ComposeSettingItemsHeader(stringResource(id = R.string.cloud_subscription))
            ComposeSubscriptionDetails(state = state,1 )
            ComposeSettingItemsHeader(stringResource(id = R.string.subscription_app))
            ComposeSubscriptionDetails(state = state,2 )
            ComposeManageSubscriptionDetails(interaction = interaction)
        } else {
            ComposeSubscriptionDetails(state = state,1 )
            ComposeManageSubscriptionDetails(interaction = interaction)
        }

    }

}
