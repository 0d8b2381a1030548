/*
 * Renders a modal dialog where the user picks between a local copy and a cloud copy of a
 * conflicting entity, then confirms the choice. The top-level composable collects two flows from
 * the view model: a visibility flag and nullable dialog data. The data feeds the header, body and
 * button sections. Tapping an option only reports the new resolution through the interaction. The
 * radio selection and the enabled state of the button are read from data.resolution alone, so they
 * change on screen only when the view model emits new data carrying that value.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.enums.MergeConflictResolution
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.home.HomeViewModel
import com.bosch.ptmt.cysano.ui.base.ConflictResolutionDialogData
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConflictDialogState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.bosch.ptmt.cysano.ui.compose.components.ComposeDisabledPrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConflictResolutionDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.settings.CustomRadioButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeConflictResolutionDialog(
    viewModel: BaseViewModel,
    interaction: ConflictResolutionDialogInteraction
) {
    // Collected as state, so every new value recomposes the dialog; setting this flag to false is
    // the only way the dialog closes.
    val shouldShowDialog by viewModel.shouldShowConflictDialog.collectAsState()
    // Nullable; while it is null, the dialog shows nothing inside its surface.
    val dialogData by viewModel.conflictDialogData.collectAsState()

    if (shouldShowDialog) {
        // The dismiss callback does nothing, so tapping outside or pressing back leaves the dialog
        // open until shouldShowConflictDialog becomes false.
        BasicAlertDialog(
            onDismissRequest = { }
        ) {
            Surface(
                color = Color.White,
                tonalElevation = 6.dp
            ) {
                // If the flag is true but the data is still null, only an empty white surface
                // appears.
                dialogData?.let { data ->
                    Column(
                        modifier = Modifier
                            .widthIn(
                                min = 343.dp,
                                max = 560.dp
                            )
                            .padding(bottom = 20.dp)
                    ) {
                        // Sections stack top to bottom: coloured strip with title, message with
                        // the two choices, and finally the confirm button.
                        ComposeConflictDialogHeaderSection(data)
                        ComposeConflictDialogBodySection(data, interaction)
                        ComposeConflictDialogButtonSection(
                            data,
                            interaction
                        )
                    }
                }
            }
        }
    }

}

/**
 * One selectable choice row. The row and its radio button share the same onClick, so tapping
 * either reports the same resolution; Role.RadioButton exposes the row to accessibility services
 * as a radio option.
 */
@Composable
private fun ComposeConflictDialogOptionSection(
    title: String,
    subtitle: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Because clip comes before selectable, the press ripple keeps the rounded corners. Because
    // padding comes after it, the padded area is still inside the touch target.
    val modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(8.dp))
        .selectable(
            selected = isSelected,
            role = Role.RadioButton,
            onClick = onClick,
        ).padding(horizontal = 4.dp, vertical = 6.dp)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text the width left over after the radio button, so a long title is
        // cut with an ellipsis rather than pushing the button out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 12.dp)
        ) {
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalBoschTypography.current.labelM
            )
            // The subtitle has no line limit and wraps. It holds the modified date, which is an
            // empty string when the matching project is null.
            Text(
                text = subtitle,
                style = LocalBoschTypography.current.labelS
            )
        }

        CustomRadioButton(
            isSelected = isSelected,
            onClick = onClick
        )
    }
}

/**
 * Draws a 6dp coloured strip, then a 48dp-high row with the icon and the single-line title, then a
 * full-width divider.
 */
@Composable
private fun ComposeConflictDialogHeaderSection(
    data: ConflictResolutionDialogData
) {
    Box(
        modifier = Modifier
            .height(6.dp)
            .fillMaxWidth()
            .background(color = LocalBoschColorScheme.current.g_yellow_85)
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier.padding(start = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.padding(end = 8.dp)) {
                // A null content description makes screen readers skip the icon and read only the
                // title next to it.
                Icon(
                    imageVector = ImageVector.vectorResource(data.titleIconRes),
                    contentDescription = null
                )
            }
            Text(
                text = stringResource(data.titleRes),
                color = Color.Black,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalBoschTypography.current.labelMHeadline
            )
        }
    }

    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = DividerDefaults.Thickness,
        color = LocalBoschColorScheme.current.divider_color,
    )
}

@Composable
private fun ComposeConflictDialogBodySection(
    data: ConflictResolutionDialogData,
    interaction: ConflictResolutionDialogInteraction
) {
    Column(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 24.dp,
            end = 20.dp,
            bottom = 12.dp
        )
    ) {
        // The headerRes string is formatted with entityName as its single argument.
        Text(
            text = stringResource(data.headerRes, data.entityName),
            style = LocalBoschTypography.current.labelXLHeadline
        )
        Text(
            text = stringResource(data.descriptionRes),
            modifier = Modifier.padding(top = 16.dp),
            style = LocalBoschTypography.current.labelM
        )
        Spacer(Modifier.height(16.dp))

        // Local Version Section
        val localModifiedDate = data.localProject?.modifiedDate.orEmpty()
        // Selected only when resolution is KEEP_APP. While resolution is NOT_SET, neither row is
        // selected. After a tap reports KEEP_APP, this row shows as selected only once new data
        // arrives with that value.
        ComposeConflictDialogOptionSection(
            title = stringResource(data.titleLocalRes),
            subtitle = localModifiedDate,
            isSelected = data.resolution == MergeConflictResolution.KEEP_APP,
            onClick = {
                interaction.onConflictOptionChanged(MergeConflictResolution.KEEP_APP)
            }
        )

        HorizontalDivider(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            thickness = DividerDefaults.Thickness,
            color = LocalBoschColorScheme.current.divider_color,
        )

        // Cloud Version Section
        val cloudModifiedDate = data.cloudProject?.modifiedDate.orEmpty()
        // Mirrors the local row but for KEEP_CLOUD, so the two rows are never selected at the same
        // time.
        ComposeConflictDialogOptionSection(
            title = stringResource(data.titleCloudRes),
            subtitle = cloudModifiedDate,
            isSelected = data.resolution == MergeConflictResolution.KEEP_CLOUD,
            onClick = {
                interaction.onConflictOptionChanged(MergeConflictResolution.KEEP_CLOUD)
            }
        )

        HorizontalDivider(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            thickness = DividerDefaults.Thickness,
            color = LocalBoschColorScheme.current.divider_color
        )
    }
}

/**
 * Shows one confirm button whose enabled state depends on whether a choice has been made.
 */
@Composable
private fun ComposeConflictDialogButtonSection(
    data: ConflictResolutionDialogData,
    interaction: ConflictResolutionDialogInteraction
) {
    Box(
        modifier = Modifier.padding(horizontal = 4.dp)
    ) {
        // Example: resolution NOT_SET gives the disabled button with no click handler. After
        // KEEP_APP or KEEP_CLOUD arrives, the enabled button appears.
        when (data.resolution) {
            MergeConflictResolution.NOT_SET -> {
                ComposeDisabledPrimaryBoschButton(btnTitleRes = data.btnKeepRes)
            }

            else -> {
                // The result callback takes no argument. The chosen resolution was already
                // reported earlier through onConflictOptionChanged.
                ComposePrimaryBoschButton(
                    btnTitleRes = data.btnKeepRes,
                    onClick = { interaction.onConflictResolutionResult() }
                )
            }
        }
    }
}

/** The dialog's visibility from the home screen's model or another model that holds the state. */
private val BaseViewModel.shouldShowConflictDialog: StateFlow<Boolean>
    get() = when (this) {
        is HomeViewModel -> shouldShowConflictDialog
        is ConflictDialogState -> shouldShowConflictDialog
        else -> MutableStateFlow(false)
    }

/** The dialog's data from the home screen's model or another model that holds the state. */
private val BaseViewModel.conflictDialogData: StateFlow<ConflictResolutionDialogData?>
    get() = when (this) {
        is HomeViewModel -> conflictDialogData
        is ConflictDialogState -> conflictDialogData
        else -> MutableStateFlow(null)
    }
