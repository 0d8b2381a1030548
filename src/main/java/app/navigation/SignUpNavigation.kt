package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.ui.signup.SignUpActivity
import subscription.SubscriptionPeriod

/**
 * Creating account for signing up.
 *
 * @param planPeriod The selected plan period from subscription list.
 * @param planPrice The selected plan price from subscription list.
 * @param planCurrency The selected plan currency from subscription list.
 */
class SignUpNavigation(
    private val planPeriod: SubscriptionPeriod?,
    private val planPrice: String?,
    private val planCurrency: String?
) : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        val signUpIntent = Intent(activity, SignUpActivity::class.java).apply {
            // putExtra only accepts planPeriod as a Serializable or Parcelable, so SignUpActivity
            // must read it with the matching getter.
            putExtra("plan_period", planPeriod)
            putExtra("plan_price", planPrice)
            putExtra("plan_currency", planCurrency)
        }
        // Started without a launcher, so no result comes back to this activity.
        activity.startActivity(signUpIntent)
    }
}
