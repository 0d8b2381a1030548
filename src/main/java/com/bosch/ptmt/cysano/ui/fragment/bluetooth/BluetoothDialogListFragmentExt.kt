/*
 * Hosts the pairing hint dialog in this fragment's Compose view and resets the adapter's
 * connecting state each time the view model reports that the pairing dialog was dismissed.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.ComposeInteractionHintDialog
import kotlinx.coroutines.launch

fun BluetoothDialogListFragment.initObservers(lifecycleOwner: LifecycleOwner) {
    getComposeView().setContent {
        ComposeInteractionHintDialog(
            viewModel,
            viewModel,
        )
    }

    lifecycleOwner.lifecycleScope.launch {
        viewModel.pairingDialogDismissed.collect {
            resetAdapterConnectingState()
        }
    }
}

/**
 * Prefers the tools dialog binding's view over the list binding's. It throws when neither binding
 * is set, so initObservers must run only after one of them is inflated.
 */
private fun BluetoothDialogListFragment.getComposeView(): ComposeView {
    return (bleToolsDialogListBinding?.composeView
        ?: bluetoothListBinding?.composeView
        ?: throw IllegalStateException("Neither bleToolsDialogListBinding nor bluetoothListBinding is initialized"))
}
