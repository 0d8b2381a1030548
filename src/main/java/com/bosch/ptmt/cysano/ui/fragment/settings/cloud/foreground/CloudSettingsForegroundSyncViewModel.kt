/*
 * Builds the item state for the foreground sync frequency screen and stores the chosen interval.
 * The constructor resolves the title and description and formats eight "every x" labels through
 * PrettyTime in the default locale. It then sets the flag of whichever choice equals the stored
 * foregroundSyncInterval and posts the finished state once as a SuccessResult.
 * applyForegroundSyncOption writes the chosen RefreshInterval's seconds back through the same
 * preferences; the posted state is not rebuilt afterwards.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground

import java.util.Locale
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import net.time4j.PrettyTime
import net.time4j.format.TextWidth
import app.settings2.ItemState
import net.time4j.ClockUnit
import app.refresh.RefreshInterval
import app.navigation.SuccessResult
import app.util.StringResolver

/**
 * @param [appSharedPreference] holds all the shared preference values of the app.
 * */
class CloudSettingsForegroundSyncViewModel(appSharedPreference: AppSharedPreference, textResolver: StringResolver) : BaseViewModel() {
    init {
        // The shared preferences are the base view model's own; apply*SyncOption stores through them.
        this.appSharedPreference = appSharedPreference
        val option = ItemState().apply {
            title = textResolver.getString(R.string.cloudSettings_foregroundSyncFrequency)
            description = textResolver.getString(R.string.cloudSettings_foregroundSyncDescription) + textResolver.getString(R.string.cloudSettings_betterBatteryLessFrequentFetch)
            // Intervals of a minute or more are divided by 60 and printed in ClockUnit.MINUTES
            // rather than hours, so the hour label formats 3600 / 60 = 60 minutes and the
            // one-minute label 60 / 60 = 1 minute.
            everyHourLabel = textResolver.getFormattedString(R.string.every_x, PrettyTime.of(Locale.getDefault()).print(3600L / 60, ClockUnit.MINUTES, TextWidth.WIDE))
            everyHalfHourLabel = textResolver.getFormattedString(R.string.every_x, PrettyTime.of(Locale.getDefault()).print(1800L / 60, ClockUnit.MINUTES, TextWidth.WIDE))
            everyTenMinutesLabel = textResolver.getFormattedString(R.string.every_x, PrettyTime.of(Locale.getDefault()).print(600L / 60, ClockUnit.MINUTES, TextWidth.WIDE))
            everyFiveMinutesLabel = textResolver.getFormattedString(R.string.every_x, PrettyTime.of(Locale.getDefault()).print(300L / 60, ClockUnit.MINUTES, TextWidth.WIDE))
            everyMinuteLabel = textResolver.getFormattedString(R.string.every_x, PrettyTime.of(Locale.getDefault()).print(60L / 60, ClockUnit.MINUTES, TextWidth.WIDE))
            // The sub-minute choices pass raw seconds with ClockUnit.SECONDS: 30, 15 and 5.
            everyThirtySecondsLabel = textResolver.getFormattedString(R.string.every_x, PrettyTime.of(Locale.getDefault()).print(30L, ClockUnit.SECONDS, TextWidth.WIDE))
            everyFifteenSecondsLabel = textResolver.getFormattedString(R.string.every_x, PrettyTime.of(Locale.getDefault()).print(15L, ClockUnit.SECONDS, TextWidth.WIDE))
            everyFiveSecondsLabel = textResolver.getFormattedString(R.string.every_x, PrettyTime.of(Locale.getDefault()).print(5L, ClockUnit.SECONDS, TextWidth.WIDE))
            // Exact match against eight values: 3600, 1800, 600, 300, 60, 30, 15 and 5 seconds;
            // any other stored interval, including 0, leaves all eight flags false, since this
            // screen has no never option.
            hourSelected = (appSharedPreference.foregroundSyncInterval == 3600L)
            halfHourSelected = (appSharedPreference.foregroundSyncInterval == 1800L)
            tenMinutesSelected = (appSharedPreference.foregroundSyncInterval == 600L)
            fiveMinutesSelected = (appSharedPreference.foregroundSyncInterval == 300L)
            minuteSelected = (appSharedPreference.foregroundSyncInterval == 60L)
            thirtySecondsSelected = (appSharedPreference.foregroundSyncInterval == 30L)
            fifteenSecondsSelected = (appSharedPreference.foregroundSyncInterval == 15L)
            fiveSecondsSelected = (appSharedPreference.foregroundSyncInterval == 5L)
        }
        // postValue hands the state to the main thread later, so observers do not get it
        // synchronously during construction.
        _modelLiveData.postValue(SuccessResult(option))
    }

    /**
     * Check applied options and store in preference.
     * @param [state] according to which state the value is stored in to the preference
     */
    fun applyForegroundSyncOption(state: RefreshInterval) {
        // The state posted in init is not refreshed, so its selected flags keep the values read at
        // construction until a new view model is built.
        appSharedPreference.foregroundSyncInterval = state.seconds
    }
}
