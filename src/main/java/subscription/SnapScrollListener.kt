package subscription

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SubscriptionsBinding
import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionActivity
import com.google.android.flexbox.FlexboxLayoutManager
import locale.LocaleContextWrapper
import java.util.Locale

/**
 *  Updates the selected card position of the activity while scrolling and
 *  rebinds the subscription cards.
 */
class SnapScrollListener(
	private val activity: SubscriptionActivity,
	private val snapHelper: PagerSnapHelper
) : RecyclerView.OnScrollListener() {
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		super.onScrolled(recyclerView, dx, dy)
		// Throws if the list does not use a FlexboxLayoutManager.
		val layoutManager = recyclerView.layoutManager as FlexboxLayoutManager
		val language = LocaleContextWrapper.getLocale(activity).toString().lowercase(Locale.getDefault())
		// For languages outside GOOGLE_LANGUAGES, the position comes from the first visible child
		// of the list. Otherwise the snap helper's target for this scroll delta is used.
		var selectedPosition = when(!LocaleContextWrapper.GOOGLE_LANGUAGES.contains(language)) {
			true -> {
				layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())?.let {
					layoutManager.getPosition(it)
				} ?: RecyclerView.NO_POSITION
			}
			false -> {
				snapHelper.findTargetSnapPosition(layoutManager, dx, dy)
			}
		}

		activity.selectedPosition = selectedPosition
		with(activity.binding as SubscriptionsBinding) {
			// This runs on every scroll callback, so cards are rebound each step. It is skipped
			// when the screen state or its cards is null.
			subscriptionState?.cards?.let { activity.bindSubscriptions(it, false) }
		}
	}
}
