/*
 * Builds the radio option model for the background sync frequency screen and stores the chosen
 * interval. The constructor resolves the title, the description and the four labels, then marks
 * the choice whose seconds match the stored backgroundSyncInterval. It posts the result once as a
 * SuccessResult to _modelLiveData. Later, applyBackgroundSyncOption writes the picked
 * RefreshInterval's seconds back through the same preferences.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background

import java.util.Locale
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import net.time4j.PrettyTime
import net.time4j.format.TextWidth
import net.time4j.ClockUnit
import app.ui.base2.RadioOption
import app.refresh.RefreshInterval
import app.navigation.SuccessResult
import app.util.StringResolver

/**
 * @param [appSharedPreference] holds all the shared preference values of the app.
 * */
class CloudSettingsBackgroundSyncViewModel(appSharedPreference: AppSharedPreference, textResolver: StringResolver) : BaseViewModel() {
    init {
        // The shared preferences are the base view model's own; apply*SyncOption stores through them.
        this.appSharedPreference = appSharedPreference
        // A stored interval matching none of 3600, 1800, 900 or 0 seconds sets all four selected
        // flags to false.
        val option = RadioOption().apply {
            title = textResolver.getString(R.string.cloudSettings_backgroundSyncFrequency)
            description = textResolver.getString(R.string.cloudSettings_backgroundSyncDescription) + textResolver.getString(R.string.cloudSettings_betterBatteryLessFrequentFetch)
            neverLabel = textResolver.getString(R.string.never)
            // Each duration is converted to the unit shown: 3600 / 3600 gives 1 hour in narrow
            // width, while 1800 / 60 and 900 / 60 give 30 and 15 minutes in short width.
            rarelyLabel = "${textResolver.getString(R.string.rarely)} (${
                PrettyTime.of(Locale.getDefault()).print(3600L / 3600, ClockUnit.HOURS, TextWidth.NARROW)
            })"
            occasionallyLabel = "${textResolver.getString(R.string.occasionally)} (${
                PrettyTime.of(Locale.getDefault()).print(1800L / 60, ClockUnit.MINUTES, TextWidth.SHORT)
            })"
            oftenLabel = "${textResolver.getString(R.string.often)} (${
                PrettyTime.of(Locale.getDefault()).print(900L / 60, ClockUnit.MINUTES, TextWidth.SHORT)
            })"
            rarelySelected = (appSharedPreference.backgroundSyncInterval == 3600L)
            occasionallySelected = (appSharedPreference.backgroundSyncInterval == 1800L)
            oftenSelected = (appSharedPreference.backgroundSyncInterval == 900L)
            neverSelected = (appSharedPreference.backgroundSyncInterval == 0L)
        }
        // postValue may be called off the main thread and delivers the model there later, so
        // observers do not receive it synchronously within init.
        _modelLiveData.postValue(SuccessResult(option))
    }

    /**
     * Check applied options and store in preference.
     * @param [state] according to which state the value is stored in to the preference
     */
    fun applyBackgroundSyncOption(state: RefreshInterval) {
        // Only the seconds are stored; the option posted in init is not rebuilt, so its selected
        // flags keep the values read at construction.
        appSharedPreference.backgroundSyncInterval = state.seconds
    }
}
