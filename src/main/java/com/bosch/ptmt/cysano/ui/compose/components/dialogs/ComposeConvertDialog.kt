/*
 * Shows a bottom-anchored sheet that offers to convert a cloud entity to a local one, driven by
 * two state flows on the view model. ComposeConvertDialog reads the visibility flag and the dialog
 * data, then builds an upper card (title, description, divider, convert button) and a separate
 * cancel card beneath it. Button taps go only to the interaction callbacks, and the dialog never
 * writes view model state itself, so it stays on screen until shouldShowConvertDialog emits false.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ConvertDialogData
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConvertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

@Composable
fun ComposeConvertDialog(
    viewModel: BaseViewModel,
    interaction: ConvertDialogInteraction
) {
    // Each flow is collected on its own and triggers recomposition when it emits, so the flag can
    // be true while the data is still null.
    val shouldShowDialog by viewModel.shouldShowConvertDialog.collectAsState()
    val convertDialogData by viewModel.convertDialogData.collectAsState()

    // If the flag is true but the data is null, only the dimmed, padded column is drawn, with
    // nothing inside it.
    if (shouldShowDialog) {
        // The 50% black background covers only this column's bounds. With fillMaxWidth and no
        // height modifier, the height follows the cards unless the caller constrains it, and
        // Arrangement.Bottom then pushes them down.
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.5f))
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .pointerInput(Unit) {
                    // Installs a pointer-input handler whose block returns at once, without
                    // reading or consuming any event.
                    awaitPointerEventScope { }
                }
        ) {
            // Both cards and the spacer depend on non-null data, so a null value renders no
            // buttons at all.
            convertDialogData?.let { data ->
                Surface(
                    shape = RoundedCornerShape(16.dp),
                    modifier = Modifier.fillMaxWidth(),
                    tonalElevation = 1.dp
                ) {
                    Column(
                        modifier = Modifier.background(colorResource(id = R.color.white)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ComposeSortHeaderSection(data)
                        ComposeTextButton(
                            text = stringResource(id = data.btnConvertRes),
                            onClick = {
                                data.entity?.let {
                                    // A null entity makes the convert tap a no-op, leaving the
                                    // dialog visible.
                                    interaction.convertCloudToLocalEntity(it)
                                }
                            },
                            modifier = Modifier.background(colorResource(id = R.color.white)),
                            textColor = colorResource(id = R.color.red)
                        )
                    }
                }
                // The 8dp gap keeps the cancel card visually detached from the upper card.
                Spacer(modifier = Modifier.height(8.dp))
                // The cancel card needs only its label resource and the interaction, not the
                // entity.
                ComposeFooterSection(data.btnCancelRes, interaction)
            }
        }
    }
}

@Composable
private fun ComposeFooterSection(
    @StringRes btnCancel: Int,
    interaction: ConvertDialogInteraction
) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        modifier = Modifier.fillMaxWidth(),
        tonalElevation = 1.dp
    ) {
        // Dismissal takes no arguments. The label uses the theme's normal button color, in
        // contrast to the red convert action.
        ComposeTextButton(
            text = stringResource(id = btnCancel),
            onClick = {
                interaction.dismissConvertDialog()
            },
            modifier = Modifier.background(colorResource(id = R.color.white)),
            textColor = LocalBoschColorScheme.current.btn_color_normal
        )
    }
}


@Composable
private fun ComposeSortHeaderSection(data: ConvertDialogData) {
    // The title is centered with 18dp padding on every side, which spaces it from the card's
    // rounded top edge.
    Text(
        text = stringResource(id = data.titleRes),
        modifier = Modifier
            .fillMaxWidth()
            .padding(18.dp),
        color = Color.Black,
        textAlign = TextAlign.Center,
        style = LocalBoschTypography.current.labelMHeadline
    )

    // There is no explicit color here, so the text takes the surrounding Surface's content color,
    // unlike the black title.
    Text(
        text = stringResource(id = data.descriptionRes),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 18.dp),
        textAlign = TextAlign.Center,
        style = LocalBoschTypography.current.labelSLight
    )

    // The hairline divider separates the text block from the convert button directly below it.
    HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.outlineVariant)
}

@Composable
private fun ComposeTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    textColor: Color
) {
    // The caller's modifier comes first, so its white background spans the full width, including
    // the 8dp/12dp padding added after it.
    TextButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 12.dp)
    ) {
        Text(
            text = text,
            color = textColor,
            style = LocalBoschTypography.current.labelM
        )
    }
}
