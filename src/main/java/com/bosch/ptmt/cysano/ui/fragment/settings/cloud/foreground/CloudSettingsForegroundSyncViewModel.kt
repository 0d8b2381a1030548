package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground

import ble.BleAsyncConnection
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import format.DurationStyle
import app.settings2.ItemState
import net.time4j.ClockUnit
import app.refresh.RefreshInterval
import app.navigation.SuccessResult
import app.util.Constants
import app.util.StringResolver

/**
 * @param [appSharedPreference] holds all the shared preference values of the app.
 * */
class CloudSettingsForegroundSyncViewModel(private val appSharedPreference: AppSharedPreference, textResolver: StringResolver) : BaseViewModel() {
    init {
        val option = ItemState().apply {
            title = textResolver.getString(R.string.cloudSettings_foregroundSyncFrequency)
            description = textResolver.getString(R.string.cloudSettings_foregroundSyncDescription) + textResolver.getString(R.string.cloudSettings_betterBatteryLessFrequentFetch)
            // Hour and half-hour are given in minutes, 3600 / 60 = 60 and 1800 / 60 = 30, so the
            // WIDE style spells them as minutes. The sub-minute options pass seconds directly.
            everyHourLabel = textResolver.getFormattedString(R.string.every_x, BleAsyncConnection.formatDuration(3600L / 60, ClockUnit.MINUTES, DurationStyle.WIDE))
            everyHalfHourLabel = textResolver.getFormattedString(R.string.every_x, BleAsyncConnection.formatDuration(1800L / 60, ClockUnit.MINUTES, DurationStyle.WIDE))
            everyTenMinutesLabel = textResolver.getFormattedString(R.string.every_x, BleAsyncConnection.formatDuration(600L / 60, ClockUnit.MINUTES, DurationStyle.WIDE))
            everyFiveMinutesLabel = textResolver.getFormattedString(R.string.every_x, BleAsyncConnection.formatDuration(300L / 60, ClockUnit.MINUTES, DurationStyle.WIDE))
            // 60 / 60 = 1, so this label reads as one minute.
            everyMinuteLabel = textResolver.getFormattedString(R.string.every_x, BleAsyncConnection.formatDuration(60L / 60, ClockUnit.MINUTES, DurationStyle.WIDE))
            everyThirtySecondsLabel = textResolver.getFormattedString(R.string.every_x, BleAsyncConnection.formatDuration(30L, ClockUnit.SECONDS, DurationStyle.WIDE))
            everyFifteenSecondsLabel = textResolver.getFormattedString(R.string.every_x, BleAsyncConnection.formatDuration(15L, ClockUnit.SECONDS, DurationStyle.WIDE))
            everyFiveSecondsLabel = textResolver.getFormattedString(R.string.every_x, BleAsyncConnection.formatDuration(5L, ClockUnit.SECONDS, DurationStyle.WIDE))
            // Each flag compares the stored interval in seconds against the value behind its
            // label. At most one can be true. A stored value outside these eight, such as 900,
            // selects nothing.
            hourSelected = (appSharedPreference.getForegroundSyncInterval() == 3600L)
            halfHourSelected = (appSharedPreference.getForegroundSyncInterval() == 1800L)
            tenMinutesSelected = (appSharedPreference.getForegroundSyncInterval() == 600L)
            fiveMinutesSelected = (appSharedPreference.getForegroundSyncInterval() == 300L)
            minuteSelected = (appSharedPreference.getForegroundSyncInterval() == 60L)
            thirtySecondsSelected = (appSharedPreference.getForegroundSyncInterval() == 30L)
            fifteenSecondsSelected = (appSharedPreference.getForegroundSyncInterval() == 15L)
            fiveSecondsSelected = (appSharedPreference.getForegroundSyncInterval() == 5L)
        }
        // Posted once from init, so the state reflects the preference only as it was at
        // construction.
        _modelLiveData.postValue(SuccessResult(option))
    }

    /**
     * Check applied options and store in preference.
     * @param [state] according to which state the value is stored in to the preference
     */
    fun applyForegroundSyncOption(state: RefreshInterval) {
        val unitFloat = Constants.UNIT_FLOAT
        // Written in seconds, the same unit the selection checks in init compare against.
        appSharedPreference.setForegroundSyncInterval(state.seconds)
    }
}
