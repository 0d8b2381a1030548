/*
 * Texts of the measurement-group settings screen: the group-by section (heading, the three options
 * in MeasurementGroupType order, the info text of the sessions option) and the days and
 * time-interval sections shown below it when that option is selected.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.settings

import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

data class MeasurementGroupSettingsData(
    @StringRes val heading: Int = R.string.measurementGroup_groupBy,
    val items: List<Int> = listOf(
        R.string.measurementGroup_groupBySessions,
        R.string.measurementGroup_groupByDays,
        R.string.measurementGroup_groupByTimeIntervals
    ),
    @StringRes val textInfo: Int = R.string.measurementGroup_sessionsInfo
)

data class DaysSectionData(
    @StringRes val heading: Int = R.string.measurementGroup_resumeAfterDays,
    @StringRes val hintText: Int = R.string.measurementGroup_daysHint,
    @StringRes val textInfo: Int = R.string.measurementGroup_daysInfo
)

data class TimeIntervalsSectionData(
    @StringRes val heading: Int = R.string.measurementGroup_resumeAfterMinutes,
    @StringRes val hintText: Int = R.string.measurementGroup_minutesHint,
    @StringRes val textInfo: Int = R.string.measurementGroup_timeIntervalsInfo
)
