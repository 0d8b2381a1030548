/*
 * Builds the measurement popup settings screen in Compose: a full-screen white column with a
 * toolbar on top and the settings content below it. The same view model drives everything. It
 * fills all three leading toolbar arguments, supplies the section title, the labels and the
 * description text, and receives switch toggles as the settings listener. The content reads three
 * state flows from it and recomposes whenever any of them emits.
 */
package com.bosch.ptmt.cysano.ui.measurementPopup.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.settings.ComposeBoschSwitchRow
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.measurementPopup.MeasurementPopupViewModel

@Composable
fun ComposeMeasurementPopupScreen(viewModel: MeasurementPopupViewModel) {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)) {
        // The view model is passed as each of the toolbar's three leading arguments, so it must
        // implement every type the toolbar expects there.
        ComposeMeonToolbar(
            viewModel,
            viewModel,
            viewModel,
            isTablet = viewModel.isTablet
        )
        MeasurementPopupContent(viewModel)
    }
}

@Composable
private fun MeasurementPopupContent(viewModel: MeasurementPopupViewModel) {
    // Calling collectAsState with no initial value means these flows are state flows; reading
    // their values below makes this composable recompose on each emission.
    val uiState = viewModel.uiItemFlow.collectAsState()
    val showMeasurementPopup = viewModel.showMeasurementPopup.collectAsState()
    val enableVoiceOutput = viewModel.enableVoiceOutput.collectAsState()

    Column {
        // The title and description are string resource ids resolved with stringResource, so a
        // wrong id fails here at composition.
        val settingsData = uiState.value.measurementPopupSettingsData

        Text(
            text = stringResource(settingsData.title),
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(colorResource(id = R.color.background_export_headings))
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            color = Color.Black,
            style = LocalBoschTypography.current.labelMHeadline,
        )
        // The switch state comes from its own flow, not from settingsData. A toggle therefore
        // shows only after the listener updates showMeasurementPopup.
        ComposeBoschSwitchRow(
            isChecked = showMeasurementPopup.value,
            textRes = settingsData.showMeasurementPopupLabel,
            interaction = viewModel,
            modifier = Modifier.padding(start = 16.dp),
        )
        // The voice output switch uses the same listener, which has to tell the two settings apart
        // by the setting passed in.
        ComposeBoschSwitchRow(
            isChecked = enableVoiceOutput.value,
            textRes = settingsData.enableVoiceOutputLabel,
            interaction = viewModel,
            modifier = Modifier.padding(start = 16.dp),
        )
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(settingsData.descriptionText),
                color = Color.Black,
                style = LocalBoschTypography.current.labelM
            )
        }
    }
}
