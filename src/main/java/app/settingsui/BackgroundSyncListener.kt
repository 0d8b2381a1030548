/*
 * Turns periodic cloud sync on or off from a switch: it first stores the choice in preferences,
 * then either schedules the sync worker with the saved interval or cancels it.
 */
package app.settingsui

import android.widget.CompoundButton
import androidx.work.WorkManager
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorker
import com.bosch.ptmt.cysano.ui.settings.SettingsMeasureOnLabsFragment
import java.time.Duration

internal class BackgroundSyncListener(private val fragment: SettingsMeasureOnLabsFragment, private val workManager: WorkManager) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.viewModel.preferences.isBackgroundSyncEnabled = isChecked
        if (isChecked) {
            // The stored interval is read as seconds; for example, 3600 gives a one-hour repeat.
            val interval = Duration.ofSeconds(fragment.viewModel.preferences.backgroundSyncInterval)
            // With a zero interval the preference stays on, but no work is scheduled.
            if (!interval.isZero()) {
                PeriodicCloudSyncWorker.schedule(workManager, repeatInterval = interval)
            }
        } else {
            PeriodicCloudSyncWorker.cancel(workManager)
        }
    }
}
