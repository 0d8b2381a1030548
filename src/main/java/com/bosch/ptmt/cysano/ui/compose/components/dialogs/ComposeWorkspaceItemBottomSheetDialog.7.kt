/*
 * Two private composables for the workspace item bottom sheet. The title row gives the title all
 * spare width and, when an action string is given, puts a tappable label at the end that dismisses
 * the sheet through the interaction. The action bar places a spaced, inset divider above the
 * shared bottom action bar, which gets the view model and interaction unchanged.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.ComposeBottomActionBar
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeTitle
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.WorkspaceItemBottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

/**
 * Compose parts of the workspace item bottom sheet dialog: the title row with its
 * optional action text, and the bottom action bar with its divider.
 */
@Composable
 private fun ComposeWorkspaceItemBottomSheetDialogTitle(
    title: String,
    @StringRes actionText: Int,
    interaction: WorkspaceItemBottomSheetDialogInteraction,
    modifier: Modifier = Modifier
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 8.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
) {
    // Weight 1 lets the title take the leftover width so the action label keeps its natural size
    // at the end. The caller's modifier is chained only onto the title, never onto the Row.
    ComposeTitle(
        title,
        Modifier
        .alignByBaseline()
        .weight(1F)
        .then(modifier)
    )

    // A resource id of 0 or less means no action label, so only the title shows. A tap always
    // dismisses the sheet, whatever the label says; indication is null, so there is no ripple, and
    // the remembered source survives recomposition.
    if (actionText > 0) Text(
        modifier = Modifier
            .alignByBaseline()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = interaction::dismissWorkspaceItemBottomSheetDialog
            ),
        text = stringResource(id = actionText),
        style = LocalBoschTypography.current.labelM,
        color = Color.Black,
        textAlign = TextAlign.End
    )
}

@Composable
private fun ComposeActionBar(
    model: BaseViewModel,
    interaction: BottomActionBarInteraction
) {
    Column {
        Spacer(modifier = Modifier.height(16.dp))
        // The Box padding insets only the divider 16dp on each side; the action bar below keeps
        // full width.
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            HorizontalDivider(thickness = 1.dp, color = Color.Black)
        }
        // A bare Modifier is passed, so this wrapper adds no layout to the bar itself.
        ComposeBottomActionBar(model, interaction, Modifier)
    }
}
