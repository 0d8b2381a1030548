/*
 * Builds shared Compose pieces for bottom sheets and drawers: a faint gradient strip drawn just
 * above the sheet's top edge, a drag handle bar, item icon and text helpers, a one-line title and
 * a row container with a divider. The shadow comes in two forms: one reads the sheet's top offset
 * from a Material3 SheetState, the other computes it from drawer height and slide offset in pixels
 * that the caller supplies. The sheet drag handle passes vertical drags to
 * handleBottomSheetVerticalDrag along with the caller's expand state, scope and dismiss callback.
 * The drawer handle only draws the bar.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomSheet

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.extensions.handleBottomSheetVerticalDrag
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import kotlinx.coroutines.CoroutineScope

/**
 * Used both as each overlay's height and as the distance it is shifted upward, so the strip's
 * bottom edge lands on the sheet's top edge.
 */
private val ShadowHeight = 15.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetShadowOverlay(sheetState: SheetState, isVisible: Boolean) {
    // Checks targetValue rather than currentValue, so the shadow disappears as soon as a hide
    // animation starts, not when it ends.
    if (!isVisible || sheetState.targetValue == SheetValue.Hidden) return
    // The sheet offset is not available before the sheet has been laid out
    val sheetOffset = runCatching { sheetState.requireOffset() }.getOrNull() ?: return
    val density = LocalDensity.current
    // Converted to pixels because requireOffset is in pixels. For example, an offset of 1200px at
    // density 2 gives 30px, so y = 1170 and the strip ends at 1200.
    val shadowHeightPx = with(density) {
        ShadowHeight.toPx()
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(ShadowHeight)
            .offset { IntOffset(x = 0, y = (sheetOffset - shadowHeightPx).toInt()) }
            .background(
                Brush.verticalGradient(
                    listOf(Color.Transparent, Color.Gray.copy(alpha = 0.075f))
                )
            )
    )
}

@Composable
fun BottomSheetShadowOverlay(
    modifier: Modifier,
    drawerHeightPx: Float,
    drawerSlideOffsetPx: Float,
    isVisible: Boolean
) {
    if (!isVisible) return
    // Both values are truncated to Int before subtracting. For example, a height of 600px slid by
    // 200px gives y = -400, which lifts the strip 400px above where the caller's modifier places
    // it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(ShadowHeight)
            .offset { IntOffset(x = 0, y = -(drawerHeightPx.toInt() - drawerSlideOffsetPx.toInt())) }
            .background(
                Brush.verticalGradient(
                    listOf(Color.Transparent, Color.Gray.copy(alpha = 0.075f))
                )
            )
    )
}

@Composable
fun ComposeItemText(@StringRes textRes: Int, textResAddOn: String = "", @ColorRes textResColor: Int) {
    // A resource id of 0 renders nothing, so callers can pass 0 for rows without text.
    if(textRes == 0) return
    Text(
        text = when(textRes) {
            R.string.share_as_x ->  stringResource(textRes, textResAddOn)
            // When the add-on is empty, share_screenshot shows its own text. Otherwise it switches
            // to the share_as_x format filled with the add-on.
            R.string.share_screenshot -> if(textResAddOn.isEmpty())stringResource(textRes) else stringResource(R.string.share_as_x, textResAddOn)
            else -> stringResource(textRes)
        },
        modifier = Modifier.padding(start = 16.dp),
        color = colorResource(textResColor),
        style = LocalBoschTypography.current.labelM
    )
}

@Composable
fun ComposeItemIcon(@DrawableRes iconRes: Int) {
    // A null contentDescription marks the icon as decorative, so accessibility services skip it.
    if(iconRes == 0) return
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}

@Composable
fun ComposeTitle(title: String, parentModifier: Modifier) {
    // The title is cut to one line with an ellipsis. The end padding is appended after the
    // caller's modifier.
    Text(
        text = title,
        modifier = parentModifier.padding(end = 16.dp),
        color = Color.Black,
        style = LocalBoschTypography.current.labelLHeadline,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeBottomSheetDialogDragHandler(
    isExpanded: Boolean,
    onExpandChange: (Boolean) -> Unit,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    dismissAction: () -> Unit,
    modifier: Modifier = Modifier,
    handleColor: Color = LocalBoschColorScheme.current.G_gray_60
) {
    // The drag modifier sits on the full-width 32dp box, so the whole strip responds to drags and
    // not just the small bar.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp)
            .handleBottomSheetVerticalDrag(isExpanded, onExpandChange, coroutineScope, sheetState, dismissAction),
        contentAlignment = Alignment.Center
    ) {
        // RoundedCornerShape(50) is a percentage, which gives the 4dp bar fully rounded
        // pill-shaped ends.
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .width(32.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(50))
                .background(handleColor)
        )
    }
}

@Composable
fun ComposeBottomSheetItemRow(content: @Composable () -> Unit) {
    Column {
        content()
        // The divider is drawn below the content, separating each row from the next.
        HorizontalDivider(thickness = 1.dp, color = Color.Black)
    }
}

@Composable
fun ComposeDrawerDragHandle(
    modifier: Modifier = Modifier,
    handleColor: Color = LocalBoschColorScheme.current.G_gray_60
) {
    // Same layout as the dialog handle but without a drag modifier; any gesture handling must come
    // from the modifier the caller passes in.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .width(32.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(50))
                .background(handleColor)
        )
    }
}
