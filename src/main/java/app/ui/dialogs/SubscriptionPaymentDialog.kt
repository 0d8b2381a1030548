/*
 * Bottom sheet that lists the purchase options of one subscription card. onCreateView binds the
 * card as header and the activity-scoped SubscriptionViewModel as item model. It then builds one
 * option row per option, each wired to the view model for interaction. Dismissing the sheet clears
 * the selection of every option in every card and posts the updated card state as a SuccessResult.
 * buildOptions repeats the row building for a controller supplied from outside.
 */
package app.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.ListScreenBinding2
import app.epoxy.models.ListItemSubscriptionDialogOptionModel
import app.navigation.SuccessResult
import com.airbnb.epoxy.EpoxyController
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.UUID
import subscription.SubscriptionCard

/**
 * With no card, the header is null and no option rows are built.
 */
class SubscriptionPaymentDialog constructor(private val item: SubscriptionCard? = null) : HiltBottomSheetFragment() {

    /**
     * Scoped to the host activity, so the state reset in onDismiss is seen by the screen behind
     * the sheet.
     */
    private val viewModel by activityViewModels<SubscriptionViewModel>()

    var binding: ListScreenBinding2? = null

    override fun getTheme(): Int {
        return R.style.Theme_WhiteBottomNavigation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = ListScreenBinding2.inflate(inflater, container, false)
        binding!!.headerModel = item
        binding!!.itemModel = viewModel

        // Turns off item animations, so rows are not animated when models are rebuilt.
        binding!!.recyclerView.itemAnimator = null

        this.binding?.headerModel = item
        this.binding?.recyclerView?.let { recyclerView ->
            recyclerView.clear()
            recyclerView.withModels {
                item?.let { card ->
                    val options = card.subscriptionDialogData?.options ?: return@let
                    for (option in options) {
                        val model = ListItemSubscriptionDialogOptionModel()
                        // A fresh random id on every build means Epoxy diffing treats each rebuilt
                        // row as new rather than updating the old one.
                        model.id(UUID.randomUUID().toString())
                        model.setItem(option)
                        model.setInteraction(viewModel)
                        model.setCardTitleRes(card.titleRes)
                        add(model)
                    }
                }
            }
        }
        // Opens the sheet fully expanded; if the dialog is not a BottomSheetDialog, nothing
        // changes.
        val bottomSheetBehavior = (dialog as? BottomSheetDialog)?.behavior
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return binding?.root
    }

    /**
     * Adds one option row per option of the card in the header to the controller; the host calls
     * it to rebuild the list of an open dialog after it set a new header card.
     */
    fun buildOptions(controller: EpoxyController) {
        // The binding exists only after onCreateView, so an earlier call adds nothing.
        val card = binding?.headerModel ?: return
        val options = card.subscriptionDialogData?.options ?: return
        for (option in options) {
            val model = ListItemSubscriptionDialogOptionModel()
            model.id(UUID.randomUUID().toString())
            model.setItem(option)
            model.setInteraction(viewModel)
            model.setCardTitleRes(card.titleRes)
            controller.add(model)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        val cardState = viewModel.cardsState
        // Walks all cards in the shared state, not just the one shown in this sheet.
        for (card in cardState.cards) {
            for (option in card.subscriptionDialogData.options) {
                option.isSelected = false
            }
        }
        cardState.isDialogUpdated = true
        cardState.shouldShowProgressBar = false
        // postValue can be called from any thread and delivers the value later on the main thread.
        viewModel._modelLiveData.postValue(SuccessResult(cardState))
        super.onDismiss(dialog)
    }
}
