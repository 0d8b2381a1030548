package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.ui.subscriptionfonfirmation.SubscriptionConfirmationActivity
import subscription.SubscriptionPeriod
import subscription.SubscriptionType

/**
 * Opens [SubscriptionConfirmationActivity] with the selected plan details.
 *
 * @property subscriptionType selected subscription plan type.
 * @property planPeriod selected subscription period.
 * @property planPrice plan price.
 * @property planCurrency plan currency.
 * @property finishAfterOpen whether the current activity should finish after opening confirmation.
 */
class SubscriptionConfirmationAction @JvmOverloads constructor(
    private val subscriptionType: SubscriptionType,
    private val planPeriod: SubscriptionPeriod?,
    private val planPrice: String?,
    private val planCurrency: String?,
    private val finishAfterOpen: Boolean = false
) : NavigationCommand {
    /**
     * The receiving activity reads these by key, so renaming a key here breaks it; a null period,
     * price or currency is still stored under its key.
     */
    override fun execute(activity: AppCompatActivity) {
        val intent = Intent(activity, SubscriptionConfirmationActivity::class.java).apply {
            putExtra("plan_type", subscriptionType)
            putExtra("plan_period", planPeriod)
            putExtra("plan_price", planPrice)
            putExtra("plan_currency", planCurrency)
        }
        activity.startActivity(intent)
        // Finishing after the start drops this screen from the back stack, so back from
        // confirmation skips it.
        if (finishAfterOpen) {
            activity.finish()
        }
    }
}
