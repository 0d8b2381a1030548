/*
 * Builds the measurement group settings screen in Jetpack Compose: a toolbar, a section header,
 * and a three-option radio group that reads its selection from the view model's selectedOption
 * flow. Tapping an option calls onGroupByTypeChanged with that row's index. When the flow emits
 * the new value, the group recomposes and shows a days section, a time-interval section or only an
 * info text below the options. The two numeric fields take their starting value from the view
 * model's appSharedPreference and send a whole number back to the view model only when the
 * keyboard's Done action fires.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.settings.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.measurementGroup.settings.MeasurementGroupSettingsDataUiItem
import com.bosch.ptmt.cysano.ui.measurementGroup.settings.MeasurementGroupSettingsViewModel
import com.bosch.ptmt.cysano.ui.measurementGroup.settings.MeasurementGroupType

@Composable
fun ComposeMeasurementGroupSettingsScreen(data: MeasurementGroupSettingsDataUiItem, viewModel: MeasurementGroupSettingsViewModel) {
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The same view model is passed as the toolbar's model and as both click listeners, so it
        // must implement each of those listener types.
        ComposeMeonToolbar(viewModel = viewModel, startItemInteraction = viewModel, endItemInteraction = viewModel, isTablet = viewModel.isTablet)
        CreateSectionHeader(data.measurementGroupSettingsData.heading)
        CustomRadioButtonGroup(data, viewModel)
    }
}

/**
 * The height is fixed at 48dp, so the top and bottom padding leave the text sitting slightly below
 * the centre of the coloured band.
 */
@Composable
private fun CreateSectionHeader(@StringRes res: Int) {
    Text(
        text = stringResource(res), modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(colorResource(R.color.background_export_headings))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        color = Color.Black, style = LocalBoschTypography.current.labelMHeadline
    )
}

/**
 * isDays picks which stored preference seeds the field and which view model callback receives the
 * parsed value.
 */
@Composable
private fun CreateEditTextField(hint: String, model: MeasurementGroupSettingsViewModel, isDays: Boolean) {
    val storedValue = when (isDays) {
        true -> model.appSharedPreference.measurementGroupResumptionTimeInDays
        false -> model.appSharedPreference.measurementGroupResumptionTimeInMinutes
    }
    // remember has no key, so the stored value is read into the field only when the field first
    // enters composition, and typed text survives recompositions. The days and time-interval
    // branches call this from different places, so each field keeps its own remembered text.
    val initialValue = remember {
        mutableStateOf(storedValue.toString())
    }
    val focusManager = LocalFocusManager.current

    TextField(
        value = initialValue.value,
        onValueChange = { initialValue.value = it.filter { c -> c.isDigit() || c == ',' || c == '.' } },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        textStyle = TextStyle(color = LocalBoschColorScheme.current.txt_default, fontSize = 16.sp),
        label = { Text(hint) },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
            // Ignore input that is not a whole number (e.g. empty text)
            initialValue.value.toIntOrNull()?.let { parsed ->
                if (isDays)
                    // Days path; minutes take the else branch. Both receive the same parsed Int.
                    model.onResumptionDaysChanged(parsed)
                else {
                    model.onResumptionTimeIntervalChanged(parsed)
                }
            }
        }),
        shape = RectangleShape,
        colors = TextFieldDefaults.colors(
            unfocusedContainerColor = colorResource(R.color.colorEditTextBackground),
            focusedContainerColor = colorResource(R.color.colorEditTextBackground),
            focusedTextColor = colorResource(R.color.colorEditTextBackground),
            focusedIndicatorColor = colorResource(R.color.colorEditTextBackground),
            focusedLabelColor = LocalBoschColorScheme.current.txt_default,
            unfocusedLabelColor = LocalBoschColorScheme.current.txt_default,
        )
    )
}

/**
 * Shows the general info text of the options block. It is used when neither the days nor the
 * time-interval option is selected.
 */
@Composable
fun showSessionInfo(data: MeasurementGroupSettingsDataUiItem, viewModel: MeasurementGroupSettingsViewModel) {
    displayGroupTypeDescription(data.measurementGroupSettingsData.textInfo)
}

@Composable
fun showDaysInfo(data: MeasurementGroupSettingsDataUiItem, viewModel: MeasurementGroupSettingsViewModel) {
    displayGroupTypeDescription(data.daysSectionData.textInfo)
}

@Composable
fun showTimeIntervalInfo(data: MeasurementGroupSettingsDataUiItem, viewModel: MeasurementGroupSettingsViewModel) {
    displayGroupTypeDescription(data.timeIntervalsSectionData.textInfo)
}

/**
 * Shared by the three info helpers. It renders one string resource in a full-width row with the
 * same 16dp side padding as the option rows.
 */
@Composable
private fun displayGroupTypeDescription(@StringRes info: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(info),
            color = Color.Black, style = LocalBoschTypography.current.labelM
        )
    }
}

@Composable
fun CustomRadioButtonGroup(data: MeasurementGroupSettingsDataUiItem, viewModel: MeasurementGroupSettingsViewModel) {
    // collectAsState subscribes to the flow, and each new emitted value recomposes this group with
    // the new selected index.
    val selectedOption = viewModel.selectedOption.collectAsState()

    println("SELECTED OPTION IN COMPOSE RADIO BUTTON GROUP: ${selectedOption.value}")

    // Both painters are loaded once per composition and shared by all three radio buttons.
    val selectedDrawable = painterResource(id = R.drawable.ic_radiobutton_checked)
    val unselectedDrawable = painterResource(id = R.drawable.ic_radiobutton_unchecked)

    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        // Only the first three entries of items are used, so items must hold at least three or
        // indexing throws. The list position becomes the index sent to onGroupByTypeChanged and
        // compared with selectedOption, so it must follow the order that
        // adaptScreenBasedOnTheSelection expects.
        val list = listOf(
            data.measurementGroupSettingsData.items[0],
            data.measurementGroupSettingsData.items[1],
            data.measurementGroupSettingsData.items[2]
        )

        for ((index, item) in list.withIndex()) {
            // The whole 48dp row is clickable, and so is the icon inside it. Both send the same
            // index, so a tap anywhere on the row selects that option.
            Row(
                modifier = Modifier.fillMaxWidth().height(48.dp)
                    .clickable {
                        viewModel.onGroupByTypeChanged(
                            index
                        )
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // weight(1f) lets the label take the remaining width, which pushes the icon and
                // spacer to the row's end.
                Text(
                    text = stringResource(item),
                    modifier = Modifier.weight(1f),
                    color = Color.Black, style = LocalBoschTypography.current.labelM
                )

                // Only the row whose index equals the collected value is shown as checked. For
                // example, a value of 1 checks the second row and unchecks the other two.
                CustomRadioButton(selected = selectedOption.value == index, onClick = {
                    viewModel.onGroupByTypeChanged(
                        index
                    )
                }, selectedDrawable = selectedDrawable, unselectedDrawable = unselectedDrawable, contentDescription = stringResource(item))

                Spacer(Modifier.width(8.dp))
            }
            HorizontalDivider()
        }

        // Placed after the loop, so the section that depends on the selection appears below the
        // last divider.
        adaptScreenBasedOnTheSelection(selectedOption.value, data, viewModel)
    }
}

/**
 * The selected value is matched against MeasurementGroupType ordinals. Any other value, including
 * one outside the enum's range, falls through to the general info text.
 */
@Composable
fun adaptScreenBasedOnTheSelection(value: Int, data: MeasurementGroupSettingsDataUiItem, viewModel: MeasurementGroupSettingsViewModel) {
    when {
        (value == MeasurementGroupType.Days.ordinal) -> {
            CreateSectionHeader(res = data.daysSectionData.heading)
            val hint = stringResource(data.daysSectionData.hintText)
            // true makes the field read and report the days value.
            CreateEditTextField(hint = hint, viewModel, true)
            showDaysInfo(data, viewModel)
        }

        (value == MeasurementGroupType.TimeIntervals.ordinal) -> {
            CreateSectionHeader(res = data.timeIntervalsSectionData.heading)
            val hint = stringResource(data.timeIntervalsSectionData.hintText)
            // false makes the field use the minutes preference and
            // onResumptionTimeIntervalChanged.
            CreateEditTextField(hint = hint, viewModel, false)
            showTimeIntervalInfo(data, viewModel)
        }

        else -> {
            showSessionInfo(data, viewModel)
        }
    }
}

/**
 * A radio button drawn from two painters rather than a Material RadioButton. The selected flag
 * alone decides which image is shown.
 */
@Composable
fun CustomRadioButton(
    selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, selectedDrawable: Painter, unselectedDrawable: Painter, contentDescription: String? = null
) {
    val selectedImage = if (selected) selectedDrawable else unselectedDrawable

    // Color.Unspecified turns off tinting, so the drawable keeps its own colours. The click
    // handler sits on the 24dp icon area only.
    Icon(painter = selectedImage, contentDescription = contentDescription, modifier = modifier
        .size(24.dp)  // Size of the drawable
        .clickable(onClick = onClick), tint = Color.Unspecified)
}
