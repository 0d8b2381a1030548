/*
 * Shows a delete message banner that follows the view model's message flow, animating in whenever
 * the flow holds non-blank text. The collected value decides both visibility and the text shown.
 * When auto-dismiss is enabled, a timed effect waits the configured duration and then calls the
 * view model's dismiss method.
 */
package com.bosch.ptmt.cysano.ui.compose.components.snackbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.DeleteSnackBarData

import kotlinx.coroutines.delay

/**
 * Compose UI for Delete SnackBar
 *
 * Automatically connects to BaseViewModel messageStateFlow
 * Shows snackbar when messageStateFlow has content, hides when null or blank
 *
 * @param vm BaseViewModel instance to observe messageStateFlow
 * @param data DeleteSnackBarData containing message display properties (auto-dismiss flag and duration, colors)
 */
@Composable
fun ComposeDeleteSnackBar(
    vm: BaseViewModel,
    data: DeleteSnackBarData = DeleteSnackBarData()
) {
    val message by vm.messageStateFlow.collectAsState()
    // Copying the delegated state into a local val reads it once per composition, so the
    // visibility check, the displayed text and the effect key all see the same value.
    val messageText = message
    val visible = !messageText.isNullOrBlank()

    // The animated area fills the screen, and the inner box pins the banner to the bottom center,
    // 94 dp above the bottom edge.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 8.dp,
                end = 8.dp,
                bottom = 94.dp
            )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Surface(
                shadowElevation = 8.dp,
                color = colorResource(id = data.backgroundColorRes)
            ) {
                // During the exit animation the message may already be null, so the text falls
                // back to an empty string.
                Text(
                    text = messageText ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    color = colorResource(id = data.messageColorRes)
                )
            }
        }
    }

    // Auto-dismiss logic
    if (visible && data.isAutoDismiss) {
        // Keying on the text restarts the timer whenever a new message arrives; if the banner
        // hides first, the effect leaves composition and the pending dismiss is cancelled.
        LaunchedEffect(messageText) {
            delay(data.autoDismissDuration)
            vm.dismissDeleteSnackBar()
        }
    }
}
