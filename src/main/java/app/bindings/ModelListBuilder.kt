/*
 * Builds Epoxy models from a perk list: invoking it with a controller adds one
 * ListItemSubscriptionPerkModel per perk, using the perk's text as the model id.
 */
package app.bindings

import app.epoxy.models.ListItemSubscriptionPerkModel
import com.airbnb.epoxy.EpoxyController
import subscription.SubscriptionPerk

class ModelListBuilder(
    val models: List<SubscriptionPerk>,
) : Function1<EpoxyController, Unit> {
    override fun invoke(controller: EpoxyController) {
        models.forEach { perk ->
            ListItemSubscriptionPerkModel().apply {
                id(perk.text)
                setPerk(perk)
                controller.add(this)
            }
        }
    }
}
