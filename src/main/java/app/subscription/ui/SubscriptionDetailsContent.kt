/*
 * Renders the subscription details screen as a composable lambda object that Compose calls with a
 * Composer and change flags. When the flags show no changed argument and the composer allows
 * skipping, the previous output is kept. Otherwise it looks up the activity's view model and draws
 * the screen with the held state, wrapped in trace markers while tracing runs.
 */
package app.subscription.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bosch.ptmt.cysano.ui.subscription.SubscriptionDetailsActivity
import com.bosch.ptmt.cysano.ui.subscription.SubscriptionDetailsViewModel

class SubscriptionDetailsContent(
    val activity: SubscriptionDetailsActivity,
    val state: SubscriptionDetailsState
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: keep the current content
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    805645928,
                    changed,
                    -1,
                    "com.bosch.ptmt.cysano.ui.subscription.SubscriptionDetailsActivity.handleResult.<anonymous> (SubscriptionDetailsActivity.kt:41)"
                )
            }
            // The cast throws ClassCastException if the activity returns a view model of another
            // type.
            val subscriptionsVM = activity.getViewModel() as SubscriptionDetailsViewModel
            SubscriptionDetailsActivity.subscriptionScreen(activity, state, subscriptionsVM, composer, 72)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
