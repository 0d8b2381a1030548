package subscription

import androidx.annotation.StringRes
import com.bosch.ptmt.measrOn.R

/**
 *  Holds all the information for the dialog.
 */
data class SubscriptionDialogData(
	@param:StringRes val selectPaymentPeriodRes: Int = R.string.subscription_selectPaymentPeriod,
	@param:StringRes val cancelRes: Int = R.string.cancel,
	val offer: String = "",
	val options: List<SubscriptionDialogOption> = emptyList(),
	@param:StringRes val btnRes: Int = R.string.getStarted,
	var isBtnEnabled: Boolean = false
)
