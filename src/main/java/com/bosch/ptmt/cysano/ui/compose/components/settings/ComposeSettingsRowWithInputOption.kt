/*
 * Renders one settings row with a label, the current value right-aligned on a single line, and a
 * blue edit icon. Tapping the icon, with no press feedback drawn, calls the interaction's onEdit
 * with this row's touch position and value.
 */
package com.bosch.ptmt.cysano.ui.compose.components.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.settings.objectDimensions.EditObjectDimensionsInteraction

/**
 * The position defaults to NONE but may also be null, and it is passed to onEdit unchanged.
 */
@Composable
fun ComposeSettingsRowWithInputOption(
    label: String,
    value: String,
    interaction: EditObjectDimensionsInteraction,
    position: MeasurementLabelTouchPosition? = MeasurementLabelTouchPosition.NONE,
) {
    Row(
        modifier = Modifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            style = LocalBoschTypography.current.labelM
        )
        // Weight 1f gives the value all width left over after the label and the 24dp icon, so a
        // long value is cut with an ellipsis instead of pushing the icon out of the row.
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalBoschTypography.current.labelMHeadline
        )
        // The interaction source is remembered so it survives recomposition; with indication null,
        // taps on the icon show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Icon(
            painter = painterResource(R.drawable.icon_edit),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = remember(position, interaction, value) {
                        {
                            // The click lambda is remembered with position, interaction and value
                            // as keys, so it is rebuilt whenever any of them changes; without
                            // these keys a click could send a stale value.
                            interaction.onEdit(
                                position ?: MeasurementLabelTouchPosition.NONE,
                                value
                            )
                        }
                    }
                ),
            tint = LocalBoschColorScheme.current.g_blue_50
        )
    }
}
