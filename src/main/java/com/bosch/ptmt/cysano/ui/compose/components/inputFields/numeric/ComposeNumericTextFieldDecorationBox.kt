/*
 * Draws the decoration around a numeric text field: a one-line label, a row with the editable
 * content and an optional clear button, then a 3dp black underline. The caller passes in the
 * current TextFieldValue, the inner text field slot and the clear callback. Whether the text is
 * empty decides two things: whether the clear button appears and whether dimmed text replaces the
 * inner field. The three parts are emitted one after another with no container of their own, so
 * the caller's layout scope decides how they stack.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields.numeric

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseInputUiItem
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

@Composable
internal fun ComposeNumericTextFieldDecorationBox(
    data: BaseInputUiItem.BoschNumericInputData,
    textFieldValue: TextFieldValue,
    innerTextField: @Composable () -> Unit,
    onClear: () -> Unit,
) {
    // A drawable id of 0 counts as no icon, so the button needs both typed text and a configured
    // clearImgRes.
    val isShowClear = textFieldValue.text.isNotEmpty() && data.clearImgRes != 0

    Text(
        text = data.labelText,
        modifier = Modifier.padding(16.dp, 4.dp, 16.dp, 0.dp),
        color = colorResource(R.color.black),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalBoschTypography.current.labelS,
    )

    Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
    ) {
        // Weight 1f gives the content all the width the 48dp clear button leaves, which keeps the
        // button against the end of the row.
        ComposeTextFieldContent(
            textFieldValue = textFieldValue,
            data = data,
            innerTextField = innerTextField,
            modifier = Modifier.weight(1f)
        )
        if (isShowClear) {
            // onClear is only forwarded here; resetting textFieldValue is left to the caller.
            BoschClearButton(onClear, data.clearImgRes)
        }
    }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        HorizontalDivider(
            thickness = 3.dp,
            color = Color.Black
        )
    }
}

@Composable
private fun BoschClearButton(
    onClick: () -> Unit,
    @DrawableRes clearImgRes: Int,
) {
    // A transparent container, zero content padding and a rectangular shape leave only the 24dp
    // icon visible inside a 48dp touch target.
    Button(
        onClick = onClick,
        modifier = Modifier.size(48.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp),
        shape = RectangleShape
    ) {
        Image(
            painter = painterResource(clearImgRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(Color.Black)
        )
    }
}

@Composable
private fun ComposeTextFieldContent(
    textFieldValue: TextFieldValue,
    data: BaseInputUiItem.BoschNumericInputData,
    modifier: Modifier,
    innerTextField: @Composable () -> Unit,
) {
    // The same zero-means-unset rule as the clear icon applies here: empty text with a nonzero
    // placeholderTextRes shows the dimmed text, and one typed character switches back to
    // innerTextField.
    val isShowPlaceholder = textFieldValue.text.isEmpty() && data.placeholderTextRes != 0
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp, 0.dp, 16.dp, 6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // In the placeholder branch, innerTextField is not composed at all, so the editable field
        // is absent from composition while the placeholder shows.
        if (isShowPlaceholder) {
            Text(
                text = stringResource(data.placeholderTextRes),
                color = Color.Black.copy(alpha = 0.5f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalBoschTypography.current.labelM,
            )
        } else {
            innerTextField()
        }

    }
}
