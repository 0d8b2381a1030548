/*
 * The Kotlin builders the Epoxy processor generates for this package's models: each adds one
 * model, set up by the given block, to the controller that is building models.
 */
package com.bosch.ptmt.cysano

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.listItemSubscriptionCard(modelInitializer: ListItemSubscriptionCardBindingModel_.() -> Unit) {
    add(ListItemSubscriptionCardBindingModel_().apply { modelInitializer() })
}

inline fun ModelCollector.listItemSubscriptionDialogOption(modelInitializer: ListItemSubscriptionDialogOptionBindingModel_.() -> Unit) {
    add(ListItemSubscriptionDialogOptionBindingModel_().apply { modelInitializer() })
}

inline fun ModelCollector.listItemSubscriptionPerk(modelInitializer: ListItemSubscriptionPerkBindingModel_.() -> Unit) {
    add(ListItemSubscriptionPerkBindingModel_().apply { modelInitializer() })
}

inline fun ModelCollector.listItemNoProductsAvailable(modelInitializer: ListItemNoProductsAvailableBindingModel_.() -> Unit) {
    add(ListItemNoProductsAvailableBindingModel_().apply { modelInitializer() })
}

inline fun ModelCollector.listItemNoInternetConnection(modelInitializer: ListItemNoInternetConnectionBindingModel_.() -> Unit) {
    add(ListItemNoInternetConnectionBindingModel_().apply { modelInitializer() })
}
