/*
 * Shows a subscription card's purchase options in an expanded bottom sheet, sharing the
 * activity-scoped SubscriptionViewModel with its host. The card is bound into the layout, and its
 * dialog options are built into a list whose rows send clicks to the view model. refreshData
 * rebinds a newer card, and on dismiss the view model gets the card currently bound.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.SubscriptionPaymentDialogBinding
import com.bosch.ptmt.cysano.listItemSubscriptionDialogOption
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

@AndroidEntryPoint
class SubscriptionPaymentDialog(
    private val card: SubscriptionCard? = null) : Hilt_SubscriptionPaymentDialog() {

    companion object {
        const val TAG = "SubscriptionPaymentDialog"
    }

    private var binding: SubscriptionPaymentDialogBinding? = null

    private val viewModel by activityViewModels<SubscriptionViewModel>()



    override fun getTheme() = R.style.Theme_WhiteBottomNavigation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SubscriptionPaymentDialogBinding.inflate(inflater, container, false).apply {
            this.card = this@SubscriptionPaymentDialog.card
            interaction = viewModel
            // Turning off item animation stops rows from animating when the list is cleared and
            // rebuilt on each refresh.
            srvOptions.itemAnimator = null
        }
        init(card)

        (dialog as? BottomSheetDialog)?.behavior?.let { behavior ->
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The card is read from the binding, not the constructor field, so the card last passed to
        // refreshData is reported.
        viewModel.onDialogDismissed(binding?.card)
        super.onDismiss(dialog)
    }

    fun refreshData(updatedCard: SubscriptionCard? = null) {
        init(updatedCard)
    }

    /**
     * Does nothing until onCreateView has set binding, because every step is a null-safe call. A
     * null card leaves the list empty after clear.
     */
    private fun init(updatedCard: SubscriptionCard? = null) {
        binding?.card = updatedCard
        binding?.srvOptions?.apply {
            clear()
            withModels {
                updatedCard?.subscriptionDialogData?.options?.forEach { option ->
                    listItemSubscriptionDialogOption {
                        // A random ID on each build gives every row a new identity, so rows are
                        // rebuilt rather than matched to earlier ones.
                        id(UUID.randomUUID().toString())
                        item(option)
                        interaction(viewModel)
                        cardTitleRes(updatedCard.titleRes)
                    }
                }
            }
        }
    }
}
