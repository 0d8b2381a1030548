/*
 * Decorates a fraction input field. A column holds a one-line label above a row that contains the
 * editable text, or a placeholder, and an optional clear icon, with a custom bottom line drawn
 * behind it. The caller's text field passes in its inner field composable along with the focus
 * state and the current value. Focus changes only the thickness of the bottom line. Whether the
 * value is empty decides two things: whether the placeholder takes the place of the inner field,
 * and whether the clear icon can be seen. A resource id of 0 turns off the placeholder or the
 * clear icon.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields.fraction

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.base.BaseInputUiItem
import com.bosch.ptmt.cysano.ui.compose.theme.BoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

@Composable
fun ComposeFractionTextFieldDecorationBox(
    isFocused: Boolean,
    @StringRes placeholderTextRes: Int,
    @DrawableRes clearImgRes: Int,
    unitInputData: BaseInputUiItem.UnitInputData,
    textFieldValue: TextFieldValue,
    innerTextField: @Composable () -> Unit,
    onClear: () -> Unit,
    clearValue: String = ""
) {
    val colorScheme = LocalBoschColorScheme.current
    // The line is drawn behind the whole column, so it is as wide as the column and sits on its
    // bottom edge, below both the label and the input row.
    Column(
        modifier = Modifier.bottomIndicator(
            isFocused, colorScheme
        )
    ) {
        // The label text comes straight from the unit input data. Long labels are cut to one line
        // with an ellipsis instead of wrapping.
        BoschTextFieldLabel(unitInputData.label)
        BoschTextFieldInputRow(
            isFocused = isFocused,
            placeholderTextRes = placeholderTextRes,
            clearImgRes = clearImgRes,
            textFieldValue = textFieldValue,
            innerTextField = innerTextField,
            onClear = onClear
        )
    }
}

@Composable
private fun BoschTextFieldLabel(label: String) {
    Text(
        text = label,
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 4.dp,
                end = 16.dp
            ),
        color = Color.Black,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalBoschTypography.current.labelS,
    )
}

@Composable
private fun BoschTextFieldInputRow(
    isFocused: Boolean,
    @StringRes placeholderTextRes: Int,
    @DrawableRes clearImgRes: Int,
    textFieldValue: TextFieldValue,
    innerTextField: @Composable () -> Unit,
    onClear: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // A weight of 1f gives the content all the width the clear icon leaves over, so long text
        // stops at the icon instead of running under it.
        BoschTextFieldContent(
            placeholderTextRes = placeholderTextRes,
            textFieldValue = textFieldValue,
            innerTextField = innerTextField,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    bottom = 6.dp
                )
        )
        // An id of 0 means the icon is never composed, and the content then has the full row
        // width.
        if (clearImgRes != 0) {
            // On empty text, alpha 0 hides the icon but keeps its slot in the layout. Because of
            // this the text area keeps the same width when the first character is typed or the
            // last is removed.
            BoschClearButton(
                onClick = onClear,
                clearImgRes = clearImgRes,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(bottom = 6.dp)
                    .alpha(if (textFieldValue.text.isNotEmpty()) 1f else 0f)
            )
        }
    }
}

@Composable
private fun BoschTextFieldContent(
    @StringRes placeholderTextRes: Int,
    textFieldValue: TextFieldValue,
    innerTextField: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
    ) {
        // The placeholder and the inner field are shown one at a time, never together. The
        // placeholder appears only while the text is empty and an id is given. A placeholder id of
        // 0 makes an empty field show the inner field.
        if (textFieldValue.text.isEmpty() && placeholderTextRes != 0) {
            Text(
                text = stringResource(placeholderTextRes),
                color = Color.Black.copy(alpha = 0.5f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalBoschTypography.current.labelM
            )
        } else {
            innerTextField()
        }
    }
}

@Composable
private fun BoschClearButton(
    onClick: () -> Unit,
    @DrawableRes clearImgRes: Int,
    modifier: Modifier = Modifier
) {
    // The icon has no content description and no click indication, so a tap gives no ripple. The
    // interaction source is remembered so that recompositions reuse the same one.
    Image(
        painter = painterResource(clearImgRes),
        contentDescription = null,
        modifier = modifier
            .padding(end = 8.dp)
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                onClick = onClick
            ),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(Color.Black)
    )
}

// Draws the bottom line: a thick black line when focused, otherwise a thin black line over a gray band.
private fun Modifier.bottomIndicator(
    isFocused: Boolean,
    colorScheme: BoschColorScheme
): Modifier = drawBehind {
    // Both rects sit on the bottom edge. On a 48 dp tall column at density 1, focused draws black
    // from 45 to 48. Unfocused draws gray from 45 to 48 and then black from 47 to 48 over the
    // bottom of the gray, so the total height of 3 dp stays the same.
    var heightSize = 3.dp.toPx()
    if (!isFocused) {
        heightSize = 1.dp.toPx()
        drawRect(
            color = colorScheme.g_gray_90,
            topLeft = Offset(
                x = 0f,
                y = size.height - 3.dp.toPx()
            ),
            size = Size(size.width, 3.dp.toPx())
        )
    }
    // Black is drawn last so that it covers the gray band when unfocused.
    drawRect(
        color = Color.Black,
        topLeft = Offset(
            x = 0f,
            y = size.height - heightSize
        ),
        size = Size(size.width, heightSize)
    )
}
