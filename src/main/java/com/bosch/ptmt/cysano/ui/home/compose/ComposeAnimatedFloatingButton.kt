/*
 * Draws a draggable floating Bluetooth button whose icon, opacity, scanning, connection and
 * info-badge state come from the view model's flows through collectAsState, so each new value
 * recomposes it. The button, an optional info badge and a status ring are stacked in the same 56
 * dp square. Dropping the button after a drag stores its position in BluetoothStateManager, and a
 * tap hands the caller the connection flag. The ring is a full circle while connected and a short
 * spinning arc while only scanning.
 */
package com.bosch.ptmt.cysano.ui.home.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.bluetooth.`object`.BluetoothStateManager
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.components.ComposeFloatingBoschButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme

@Composable
fun ComposeAnimatedFloatingButton(
    vm: BaseViewModel,
    modifier: Modifier,
    onLongClick: (() -> Unit)? = null,
    onClick: (Boolean) -> Unit
) {
    // An icon value of 0 means no icon, and the button is then given a null vector.
    val icon = vm.bleIcon.collectAsState()

    val iconAlpha = vm.bleIconAlpha.collectAsState()

    val isBleScanning = vm.isBleScanning.collectAsState()

    val isBleConnected = vm.isBleConnected.collectAsState()

    val shouldShowBLEInfoIcon = vm.shouldShowBLEInfoIcon.collectAsState()

    val infiniteTransition = rememberInfiniteTransition(label = "rotation")
    // Goes linearly from 0 to 360 every 1000 ms and then restarts, so the scanning arc turns once
    // per second; the transition keeps running even when no arc is drawn.
    val startAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "startAngle"
    )

    // The outer box, the inner box and the canvas all share this size, so the ring lines up
    // exactly with the button.
    val size = 56.dp

    val bgnIsSelected = LocalBoschColorScheme.current.bgn_is_selected
    val bluetoothLabel = stringResource(R.string.bluetooth_tools)

    Box(
        modifier = modifier
            .size(size),
        contentAlignment = Alignment.BottomStart
    ) {
        Box(
            modifier = Modifier.size(size),
            contentAlignment = Alignment.BottomStart
        ) {
            // The two Bluetooth drawables are drawn at 24 dp and every other icon at 48 dp. The
            // click lambda reads isBleConnected when the tap happens, so the caller gets the
            // latest connection state rather than the one from the last recomposition.
            ComposeFloatingBoschButton(
                imageVector = if (icon.value != 0) ImageVector.vectorResource(icon.value) else null,
                imageVectorSize = if (
                    icon.value == R.drawable.ic_bluetooth_black ||
                    icon.value == R.drawable.ic_bluetooth_ready
                )
                    24.dp
                else
                    48.dp,
                iconTint = Color.White,
                backgroundColor = Color.Black,
                contentColor = Color.Unspecified,
                paddingValues = PaddingValues(0.dp),
                contentAlignment = Alignment.BottomStart,
                parentModifier = Modifier.alpha(iconAlpha.value).semantics { contentDescription = bluetoothLabel },
                onPositionCaptured = { point ->
                    BluetoothStateManager.setBleIconPosition(point)
                },
                onLongClick = onLongClick,
                onClick = {
                    onClick(isBleConnected.value)
                }
            )

            // The badge is placed after the button inside the same box, so it draws on top of it
            // in the top-end corner.
            if (shouldShowBLEInfoIcon.value) {
                ComposeBLEInfoIcon(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                )
            }
        }

        // Full ring when connected, rotating arc while scanning
        if (isBleScanning.value || isBleConnected.value) {
            // The canvas is declared after the inner box, so the ring paints over both the button
            // and the badge.
            Canvas(
                modifier = Modifier
                    .size(size)
            ) {
                // Connected takes precedence over scanning. Connected gives start 0 and sweep 360,
                // which is a closed ring. Scanning alone uses the animated start, for example 90
                // degrees at 250 ms, with a 15-degree sweep, so the arc covers 90 to 105 degrees.
                drawArc(
                    color = bgnIsSelected,
                    startAngle = if (isBleConnected.value) 0f else startAngle,
                    sweepAngle = if (isBleConnected.value) 360f else 15f,
                    useCenter = false,
                    style = Stroke(width = 4.dp.toPx(), cap = StrokeCap.Round)
                )
            }
        }
    }
}

/**
 * The null content description means accessibility services skip this badge image.
 */
@Composable
private fun ComposeBLEInfoIcon(
    modifier: Modifier
) {
    Image(
        painter = painterResource(id = R.drawable.ic_baseline_info_27),
        contentDescription = null,
        modifier = modifier
    )
}
