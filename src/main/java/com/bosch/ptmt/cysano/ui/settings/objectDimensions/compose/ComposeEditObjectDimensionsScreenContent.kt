/*
 * Renders the edit-object-dimensions screen from its view model: a toolbar, then one input row
 * with a divider for each dimension, then an explanatory note. Rows come from the view model's row
 * flow, and both row input and toolbar actions go back to that same view model.
 */
package com.bosch.ptmt.cysano.ui.settings.objectDimensions.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.settings.ComposeSettingsRowWithInputOption
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.settings.objectDimensions.EditObjectDimensionsViewModel

@Composable
fun ComposeEditObjectDimensionsScreenContent(viewModel: EditObjectDimensionsViewModel) {
    // collectAsState without an initial value reads a StateFlow, so each newly emitted row list
    // recomposes this screen.
    val dimensions by viewModel.editDimensionRows.collectAsState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same view model fills both toolbar parameters.
            ComposeMeonToolbar(viewModel, viewModel)
            // An empty list leaves only the toolbar and the note; each row passes its own
            // inputType, so edits can be told apart.
            dimensions.forEach { row ->
                ComposeSettingsRowWithInputOption(
                    label = row.label,
                    value = row.value,
                    interaction = viewModel,
                    position = row.inputType
                )
                // A divider follows every row, including the last.
                HorizontalDivider()
            }
        }
        Text(
            text = stringResource(R.string.new_objectsWillAutomatically),
            modifier = Modifier.padding(16.dp, 8.dp),
            style = LocalBoschTypography.current.labelM
        )
    }
}
