/*
 * Jetpack Compose building blocks for Bosch-styled screens: text buttons in primary, disabled,
 * secondary, borderless and tertiary forms, a section header, a floating action button that
 * reports its window position, and a transparent spacer. Each one reads its colors and text styles
 * from the LocalBoschColorScheme and LocalBoschTypography composition locals, so the surrounding
 * theme decides how they look. The buttons share one layout: full width, a fixed height, a 16dp
 * inset on each side, a rectangular shape and no elevation. Each composable keeps only its own
 * remembered state, and none depends on another being called first.
 */
package com.bosch.ptmt.cysano.ui.compose.components

import android.graphics.Point
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

/* ComposePrimaryBoschButton - Used primary colored button which shows text in centre */
@Composable
fun ComposePrimaryBoschButton(
    @StringRes btnTitleRes: Int,
    buttonHeight: Dp = 48.dp,
    backgroundColor: Color = LocalBoschColorScheme.current.btn_color_normal,
    pressedBackgroundColor: Color = LocalBoschColorScheme.current.btn_color_pressed,
    onClick: () -> Unit,
) {
    // Nothing is shown without a title
    if (btnTitleRes == 0) return

    // Holds the time of the last accepted click across recompositions, which drives a one-second
    // debounce. Because it starts at 0, the first click always passes. For example, a click at
    // 5000 ms is accepted, a click at 5600 ms is dropped because 600 is under 1000, and a click at
    // 6100 ms is accepted.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val currentBackgroundColor = if (isPressed) pressedBackgroundColor else backgroundColor

    // The border uses the same color as the container, so it blends into the fill instead of
    // showing as a separate outline. Padding comes after height, so the 16dp side inset sits
    // inside the full-width, fixed-height area.
    Button(
        onClick = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < 1000L) {
                // Ignored click: Too frequent
                return@Button
            }
            lastClickTime = currentTime

            onClick()
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(buttonHeight)
            .padding(start = 16.dp, end = 16.dp)
            .border(
                width = 1.dp,
                color = currentBackgroundColor
            ),
        shape = RectangleShape,
        colors =  ButtonDefaults.buttonColors(
            containerColor = currentBackgroundColor
        ),
        elevation = null,
        interactionSource = interactionSource,
        content = {
            Text(
                text = stringResource(id = btnTitleRes),
                style = LocalBoschTypography.current.labelM,
                color = LocalBoschColorScheme.current.btn_color_white,
            )
        }
    )
}

/* ComposeDisabledPrimaryBoschButton - Used disable colored button which shows text in centre */
@Composable
fun ComposeDisabledPrimaryBoschButton(
    @StringRes btnTitleRes: Int,
    buttonHeight: Dp = 48.dp,
) {
    // enabled = false makes Button ignore input, so the empty onClick never runs. The text gets no
    // explicit color, so Button's disabled content color applies to it.
    Button(
        onClick = {},
        modifier = Modifier
            .fillMaxWidth()
            .height(buttonHeight)
            .padding(
                start = 16.dp,
                end = 16.dp
            ),
        shape = RectangleShape,
        colors =  ButtonDefaults.buttonColors(
            containerColor = LocalBoschColorScheme.current.btn_color_disabled
        ),
        enabled = false,
        elevation = null,
        content = {
            Text(
                text = stringResource(id = btnTitleRes),
                style = LocalBoschTypography.current.labelM,
            )
        }
    )
}

/* ComposeSecondaryBoschButton - Used for secondary btn design */
@Composable
fun ComposeSecondaryBoschButton(
    @StringRes btnTitleRes: Int,
    buttonHeight: Dp = 48.dp,
    onClick: () -> Unit,
) {
    // This source is also passed to the Button below, so a press changes isPressed, and the next
    // recomposition switches the background from white to btn_color_pressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val backgroundColor =
        if (isPressed) LocalBoschColorScheme.current.btn_color_pressed
        else LocalBoschColorScheme.current.btn_color_white

    // Here the border and the text share btn_color_normal, which gives an outlined look on the
    // white or pressed fill. Unlike the primary button, clicks are not debounced.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(buttonHeight)
            .padding(
                start = 16.dp,
                end = 16.dp
            )
            .border(
                width = 1.dp,
                color = LocalBoschColorScheme.current.btn_color_normal
            ),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor
        ),
        elevation = null,
        interactionSource = interactionSource,
        content = {
            Text(
                text = stringResource(id = btnTitleRes),
                style = LocalBoschTypography.current.labelM,
                color = LocalBoschColorScheme.current.btn_color_normal,
            )
        }
    )
}

/* ComposeNoBorderSecondaryBoschButton - Used for secondary btn design without border */
@Composable
fun ComposeNoBorderSecondaryBoschButton(
    @StringRes btnTitleRes: Int,
    buttonHeight: Dp = 48.dp,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    // This source is passed to the Button, so press feedback still works when isEnabled is false.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The fill stays transparent at rest and only shows btn_color_pressed while a press is in
    // progress.
    val backgroundColor =
        if (isPressed) LocalBoschColorScheme.current.btn_color_pressed
        else Color.Transparent

    // The button itself always stays enabled, so presses are still drawn when isEnabled is false,
    // but the callback is dropped. Only the text color marks the disabled state.
    Button(
        onClick = { if (isEnabled) { onClick() } },
        modifier = Modifier
            .fillMaxWidth()
            .height(buttonHeight)
            .padding(horizontal = 16.dp),
        shape = RectangleShape,
        colors =  ButtonDefaults.buttonColors(
            containerColor = backgroundColor
        ),
        elevation = null,
        interactionSource = interactionSource,
        content = {
            Text(
                text = stringResource(id = btnTitleRes),
                color = if (isEnabled) LocalBoschColorScheme.current.btn_color_normal
                    else LocalBoschColorScheme.current.btn_text_color_disabled,
                style = LocalBoschTypography.current.labelM,
            )
        }
    )
}

/* ComposeTertiaryBoschButton - Used for tertiary btn design */
@Composable
fun ComposeTertiaryBoschButton(
    @StringRes btnTitleRes: Int,
    buttonHeight: Dp = 48.dp,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the 16dp side insets are part of the touch area. The icon
    // and label are centered as a group on both axes.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(buttonHeight)
            .clickable { onClick() }
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same fixed drawable shows whatever the title is. It has no content description, so
        // accessibility services treat it as decorative.
        Image(
            painter = painterResource(id = R.drawable.sad_emoji),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp)
        )
        // The label is centered, and btn_color_tertiary sets it apart from the primary and
        // secondary text colors.
        Text(
            text = stringResource(id = btnTitleRes),
            style = LocalBoschTypography.current.labelM,
            color = LocalBoschColorScheme.current.btn_color_tertiary,
            textAlign = TextAlign.Center
        )
    }
}

/* ComposeBoschSectionHeader - Used for left aligned section header */
@Composable
fun ComposeBoschSectionHeader(
    @StringRes textResId: Int,
) {
    // The header uses the disabled-button color as its background, which gives it a muted band
    // across the full width.
    Box(modifier = Modifier.fillMaxWidth()
        .background(LocalBoschColorScheme.current.btn_color_disabled),
        contentAlignment = Alignment.TopStart) {
        // The 16dp padding on all sides sets the header's height from the text size, not from a
        // fixed value.
        Text(
            text = stringResource(id = textResId),
            style = LocalBoschTypography.current.labelMHeadline,
            modifier = Modifier.padding(16.dp)
        )
    }
}

/* ComposeFloatingBoschButton - Used for floating action button design */
@Composable
fun ComposeFloatingBoschButton(
    imageVector: ImageVector?,
    imageVectorSize: Dp,
    backgroundColor: Color,
    contentColor: Color,
    iconTint: Color = LocalContentColor.current,
    paddingValues: PaddingValues,
    contentAlignment: Alignment,
    parentModifier: Modifier,
    onPositionCaptured: (Point) -> Unit,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    // The Box fills all the space it is given and applies paddingValues, so contentAlignment
    // places the button within that padded area. For example, BottomEnd puts it in the lower-right
    // corner, inset by the padding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentAlignment = contentAlignment
    ) {
        // Floating Action Button
        FloatingActionButton(
            onClick = onClick,
            modifier = Modifier
                .zIndex(0f)
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInWindow()
                    // This runs every time layout places or moves the button, so the callback can
                    // fire many times. toInt truncates the float coordinates toward zero, so x =
                    // 123.7 becomes 123.
                    onPositionCaptured(
                        Point(
                            position.x.toInt(),
                            position.y.toInt()
                        )
                    )
                }
                .then(if (onLongClick != null) {
                    // This is only added when a long-click handler is given. It wires onClick
                    // again next to the button's own onClick, so a tap and a long press are both
                    // handled on the button.
                    Modifier.combinedClickable(
                        onClick = onClick,
                        onLongClick = onLongClick
                    )
                } else Modifier),
            shape = CircleShape,
            containerColor = backgroundColor,
            contentColor = contentColor,
        ) {
            // If imageVector is null, the button shows as an empty circle with no icon. Otherwise
            // the caller's parentModifier is extended with the requested icon size.
            imageVector?.let {
                Icon(
                    imageVector = it,
                    contentDescription = null,
                    modifier = parentModifier.size(imageVectorSize),
                    tint = iconTint
                )
            }
        }
    }
}

/* ComposeFullWidthSpaceItem - Used for empty space view for specific height */
@Composable
fun ComposeFullWidthSpaceItem(padding: Dp = 8.dp) {
    // The divider is transparent, so it only takes up space. Its height is the 1dp thickness plus
    // the bottom padding, so the default of 8dp gives 9dp.
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = padding),
        thickness = 1.dp,
        color = Color.Transparent
    )
}
