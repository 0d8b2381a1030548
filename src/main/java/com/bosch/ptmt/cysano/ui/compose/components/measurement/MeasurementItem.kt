/*
 * Shows one measurement as a fixed-height, single-line card. The composable gets the settings once
 * and builds the display text with formatMeasurementValue. It then draws that text inside a Card
 * and Box, using sizes and shapes from MeasurementListDefaults and the caller's colors. The
 * formatter chooses a converter from the measurement mode: plain unit conversion for length-like
 * and unlisted modes, area/volume conversion for area and volume, and a separate formatter for
 * angles.
 */
package com.bosch.ptmt.cysano.ui.compose.components.measurement

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.Settings
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils

@Composable
fun MeasurementItem(
    measurement: MTMeasurement,
    colors: MeasurementListColors,
    modifier: Modifier = Modifier
) {
    // The context is read during composition and used only to load the Taiwanese foot unit string
    // that the settings are compared against.
    val context = LocalContext.current
    // remember has no keys, so the same settings reference is kept for as long as this item stays
    // in composition.
    val settings = remember { LocalSettings.getInstance() }

    // The keys are the measurement and that same remembered reference. The text is rebuilt when
    // the measurement changes, not when values inside the settings object change.
    val formattedValue = remember(measurement, settings) {
        formatMeasurementValue(measurement, settings, context)
    }

    Card(
        modifier = modifier
            .height(MeasurementListDefaults.CARD_HEIGHT)
            .wrapContentWidth()
            .padding(MeasurementListDefaults.CARD_MARGIN),
        shape = MeasurementListDefaults.cardShape,
        colors = CardDefaults.cardColors(
            containerColor = colors.cardBackgroundColor
        ),
        elevation = MeasurementListDefaults.cardElevation()
    ) {
        // The background is applied before the padding, so backgroundColor also fills the padded
        // area inside the card.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight()
                .background(colors.backgroundColor)
                .padding(MeasurementListDefaults.CARD_PADDING),
            contentAlignment = Alignment.Center
        ) {
            // maxLines = 1 with an ellipsis cuts off long values instead of wrapping them, which
            // keeps them within the card's fixed height.
            Text(
                text = formattedValue,
                color = colors.textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MeasurementListDefaults.textStyle
            )
        }
    }
}

private fun formatMeasurementValue(
    measurement: MTMeasurement,
    settings: Settings,
    context: Context
): String = when (val measurementMode = measurement.measurementMode) {
    // These modes make exactly the same call as the else branch below.
    MTMeasurementMode.distance,
    MTMeasurementMode.indirectHeight,
    MTMeasurementMode.indirectLength,
    MTMeasurementMode.doubleIndirectHeight,
    MTMeasurementMode.minMax,
    MTMeasurementMode.trapezoid -> {
        UnitFormatterUtils.getConvertedUnitValue(
            measurement.getValue(),
            !settings.baseUnit.isFraction(),
            true,
            settings.baseUnit,
            settings.decimalPlaces
        )
    }

    MTMeasurementMode.area,
    MTMeasurementMode.wallArea -> {
        // Taiwanese foot settings show areas in ping
        val baseUnit = if (settings.baseUnit.getShortName(null) == context.getString(R.string.unit_taiwanese_foot)) {
            BaseUnit.坪
        } else {
            settings.baseUnit
        }
        // The result type comes from the mode, so area and wallArea may be formatted differently
        // even with the same unit.
        UnitFormatterUtils.getConvertedUnitAreaVolume(
            measurement.getValue(),
            true,
            false,
            baseUnit,
            settings.decimalPlaces,
            MeasurementUtils.getMMMeasurementResultType(measurementMode)
        )
    }

    MTMeasurementMode.volume -> {
        // Taiwanese foot settings show volumes in metres
        val baseUnit = if (settings.baseUnit.getShortName(null) == context.getString(R.string.unit_taiwanese_foot)) {
            // In the Taiwanese foot case, volumes use BaseUnit.m instead of the area unit
            // BaseUnit.坪.
            BaseUnit.m
        } else {
            settings.baseUnit
        }
        UnitFormatterUtils.getConvertedUnitAreaVolume(
            measurement.getValue(),
            true,
            false,
            baseUnit,
            settings.decimalPlaces,
            MeasurementUtils.getMMMeasurementResultType(measurementMode)
        )
    }

    MTMeasurementMode.angle -> {
        // Angles ignore the settings' unit and decimal places.
        UnitFormatterUtils.displayAngleValue(measurement.getValue())
    }

    else -> {
        // Any mode not listed above is formatted like a distance.
        UnitFormatterUtils.getConvertedUnitValue(
            measurement.getValue(),
            !settings.baseUnit.isFraction(),
            true,
            settings.baseUnit,
            settings.decimalPlaces
        )
    }
}
