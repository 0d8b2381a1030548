package com.bosch.ptmt.cysano.ui.settings

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.ui.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import net.time4j.format.TextWidth

import javax.inject.Inject

import net.time4j.ClockUnit

import net.time4j.PrettyTime
import java.util.Locale

import app.util.StringResolver

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val preferences: AppSharedPreference,
    private val stringResolver: StringResolver
) : BaseViewModel() {
    val messageLiveData = MutableLiveData<String>()

    fun formatSyncInterval(): String {
      // the interval is stored in seconds
      val interval: Long = preferences.backgroundSyncInterval
      // The stored seconds select the label: 0 means no background sync and shows the "never"
      // text. Every other value is formatted as a duration.
      return when (interval.toInt()) {
        0 -> stringResolver.getString(R.string.never)
        // Only an exact hour is shown in hours, at narrow width, so 3600 / 3600 = 1.
        3600 ->
          PrettyTime.of(Locale.getDefault()).print(
            interval / 3600,
            ClockUnit.HOURS,
            TextWidth.NARROW
          )
        // Other intervals are shown in whole minutes and truncate: 1800 / 60 = 30, while 90
        // seconds becomes 1.
        1800 ->
          PrettyTime.of(Locale.getDefault()).print(
            interval / 60,
            ClockUnit.MINUTES,
            TextWidth.SHORT
          )
        900 ->
          PrettyTime.of(Locale.getDefault()).print(
            interval / 60,
            ClockUnit.MINUTES,
            TextWidth.SHORT
          )
        else ->
          PrettyTime.of(Locale.getDefault()).print(
            interval / 60,
            ClockUnit.MINUTES,
            TextWidth.SHORT
          )
      }
    }

    /**
     * With show on, the new feature screen counts as not yet shown, so it appears again.
     */
    fun setShowNewFeatureScreen(show: Boolean) {
        preferences.isNewFeatureScreenShowed = !show
    }

    /**
     * Drops the stored promotion kits (their database and their preferences), so the next start
     * fetches them again.
     */
    fun clearPromotionKits(context: Context) {
        context.deleteDatabase("promotion-kit-db.db")
        context.getSharedPreferences("PromotionKit_Preferences", Context.MODE_PRIVATE).edit().clear().apply()
    }

    /**
     * helper function to show string resource via live data
     */
    fun showStringResource(@StringRes res: Int) {
        messageLiveData.value = Measr.getContext().getString(res)
    }
}
