/*
 * Shows info messages from the view model in a Material 3 snackbar, with an optional black variant
 * that carries an undo label. The three view model flows are collected as Compose state. One
 * remembered host state feeds whichever host the undo flag selects, and a keyed effect pushes
 * messages into it. When a message finishes, the view model's dismiss call runs, and tapping undo
 * calls its undo handler.
 */
package com.bosch.ptmt.cysano.ui.compose.components.snackbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import kotlinx.coroutines.CoroutineScope

/**
 * A Snackbar component that displays informational messages with optional undo functionality.
 *
 * @param viewModel The BaseViewModel instance that manages the snackbar state.
 * @param modifier Modifier applied to the snackbar container when the undo action is shown.
 */
@Composable
fun ComposeInfoSnackBar(viewModel: BaseViewModel, modifier: Modifier) {
    val showInfoSnackbar = viewModel.shouldShowInfoSnackbar.collectAsState()
    val snackbarMessage = viewModel.snackBarMessage.collectAsState()
    val shouldShowUndoAction = viewModel.shouldShowUndoAction.collectAsState()
    // Remembered outside the branch, so flipping the undo flag keeps the same queue and any
    // visible snackbar, which the other host then renders.
    val snackBarHostState = remember { SnackbarHostState() }
    
    if (shouldShowUndoAction.value) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The bar's text reads the view model's message value rather than the host's snackbar
            // data, so it always shows the latest message.
            SnackbarHost(hostState = snackBarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
                snackbar = { snackbarData: SnackbarData ->
                    Snackbar(modifier = Modifier.height(68.dp), action = {
                        val boschTypography = LocalBoschTypography.current
                        val onClick = remember(viewModel) { { viewModel.onSnackbarUndo() } }
                        Text(
                            style = boschTypography.labelM,
                            text = stringResource(R.string.undo),
                            color = Color.White,
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .clickable(onClick = onClick),
                        )
                    }, containerColor = Color.Black, content = {
                        val boschTypography = LocalBoschTypography.current
                        Text(
                            style = boschTypography.labelM,
                            text = snackbarMessage.value,
                            color = Color.White,
                            modifier = Modifier.padding(start = 16.dp)
                        )
                    })
                })
        }
    } else {
        // The passed modifier is not applied in this branch; the box fills all available space.
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            SnackbarHost(
                hostState = snackBarHostState, modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
    
    // Restarts whenever the flag or the message changes and cancels any running showSnackbar,
    // which removes that snackbar before the next one shows. The cached lambda reads the State
    // objects when it runs, so it still sees current values.
    LaunchedEffect(
        showInfoSnackbar.value,
        snackbarMessage.value,
        block = remember<suspend CoroutineScope.() -> Unit>(showInfoSnackbar, snackbarMessage, viewModel) {
            {
                // For example, flag true with message "Saved" shows it for the short duration,
                // while flag true with an empty message dismisses instead.
                if (showInfoSnackbar.value && snackbarMessage.value.isNotEmpty()) {
                    snackBarHostState.showSnackbar(
                        message = snackbarMessage.value, duration = SnackbarDuration.Short
                    )
                    // Reached only after showSnackbar returns on timeout or dismissal; a cancelled
                    // effect throws first and skips this call.
                    viewModel.dismissSystemSnackBar()
                } else {
                    // Hides the current snackbar when the flag turns off or the message is
                    // cleared, and does nothing if none is showing.
                    snackBarHostState.currentSnackbarData?.dismiss()
                }
            }
        }
    )
}
