/*
 * An Epoxy build callback that adds one personal-data model bound to the UI item, using the
 * activity's view model as the model's interaction handler.
 */
package ui.useraccount.edit

import app.epoxy.models.ListItemPersonalDataModel
import com.airbnb.epoxy.EpoxyController
import com.bosch.ptmt.cysano.ui.user.UserAccountEditActivity
import com.bosch.ptmt.cysano.ui.user.UserAccountEditViewModel
import java.util.UUID

internal class UserAccountEditModelsBuilder(
    private val activity: UserAccountEditActivity,
    private val uiItem: UserAccountEditUiItem
) : (EpoxyController) -> Unit {

    override fun invoke(controller: EpoxyController) {
        val personalDataModel = ListItemPersonalDataModel()
        // A random id on each call makes Epoxy see a new model on every build.
        personalDataModel.id(UUID.randomUUID().toString())
        personalDataModel.setInteraction(activity.viewModel as UserAccountEditViewModel)
        personalDataModel.setItem(uiItem)
        controller.add(personalDataModel)
    }

}
