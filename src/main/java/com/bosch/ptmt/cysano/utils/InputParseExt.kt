/*
 * Named-argument forms of the input parsers in InputUtils.kt, for callers that pass the text as a
 * parameter instead of a receiver, and the title lookup as an extension of the touch position.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition

fun parseUnit(value: String, unitSign: String, decimals: Int): Double =
    value.parseUnit(unitSign, decimals)

fun parseFraction(value: String, decimals: Int, blankDashChar: String): Double =
    value.parseFraction(decimals, blankDashChar)

fun MeasurementLabelTouchPosition.getTitleRes(): Int = getTitleRes(this)
