/*
 * Restart lambda that replays the subscription screen with its saved activity, state, actions and
 * flags. The suppression lets this file call runtime members that are not normally visible, such
 * as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.subscription.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.bosch.ptmt.cysano.ui.subscription.SubscriptionDetailsActivity

class SubscriptionDetailsRecompose(
    val activity: SubscriptionDetailsActivity,
    val state: SubscriptionDetailsState,
    val actions: SubscriptionActions,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    // Runs the screen again with its original flags, forced to recompose
    override fun invoke(composer: Composer, changed: Int) {
        // The changed value passed in is ignored, so only the saved changedFlags drive this call.
        SubscriptionDetailsActivity.subscriptionScreen(
            activity,
            state,
            actions,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }

}
