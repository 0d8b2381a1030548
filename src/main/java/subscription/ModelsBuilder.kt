/*
 * Turns one screen state into list models when called with an epoxy controller: one card model per
 * subscription card when online, otherwise a single placeholder row.
 */
package subscription

import com.airbnb.epoxy.EpoxyController
import app.epoxy.models.ListItemNoInternetConnectionModel
import app.epoxy.models.ListItemNoProductsAvailableModel
import app.epoxy.models.ListItemSubscriptionCardModel
import java.util.UUID

/**
 *  Builds the epoxy models to be displayed in the given screen state.
 */
class ModelsBuilder(
	private val state: SubscriptionUiItem
) : (EpoxyController) -> Unit {
	override fun invoke(controller: EpoxyController) {
		when(state.isConnectedToNetwork) {
			true -> {
				if(state.cards.isNotEmpty()) {
					state.cards.forEach {
						controller.add(ListItemSubscriptionCardModel().apply {
							// A fresh random id on every build means ids differ between builds
							// even for the same card.
							id(UUID.randomUUID().toString())
							setItem(it)
						})
					}
				}
				else {
					controller.add(ListItemNoProductsAvailableModel().apply {
						id(UUID.randomUUID().toString())
						// Hidden while the state marks the first screen launch, shown on later
						// empty states.
						setIsVisible(!state.isFirstScreenLaunch)
					})
				}
			}
			else -> {
				// When offline, only this row is added, even if the state holds cards.
				controller.add(ListItemNoInternetConnectionModel().apply {
					id(UUID.randomUUID().toString())
				})
			}
		}
	}
}
