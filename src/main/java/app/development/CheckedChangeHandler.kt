/*
 * Handles a switch change for several screens through one listener class, where kind picks both
 * the branch and the type that target is cast to. Kind 0 ties a panel switch's enabled state to
 * this switch, 1 forwards to a consent page callback, 2 saves the Wi-Fi sync setting and restarts
 * periodic sync, 3 may show a new-feature dialog, and any other kind saves and tracks a panorama
 * flag.
 */
package app.development

import android.content.Context
import android.widget.CompoundButton
import androidx.work.WorkManager
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorker
import com.bosch.ptmt.cysano.ui.registration.pages.MarketingConsentPage
import com.bosch.ptmt.cysano.ui.settings.SettingsActivity
import com.bosch.ptmt.cysano.ui.settings.SettingsDevToggleFragment
import com.bosch.ptmt.cysano.ui.settings.SettingsMeasureOnLabsFragment
import app.measure.PricingHelper
import app.milestone.newfeature.MilestoneNewFeatureDialog
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import app.util.SessionPrefs
import app.databinding.SettingsPanelBinding
import app.di4.CloudSyncPreferences
import java.time.Duration

/**
 * A target whose type doesn't match its kind's cast throws ClassCastException on the first change;
 * kinds below 0 or above 3 all take the else branch.
 */
class CheckedChangeHandler(
    val target: Any,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val binding = target as SettingsPanelBinding
                // The fifth switch can be used only while this switch is on; its checked state is
                // not changed here.
                binding.fifthSwitch.isEnabled = isChecked
            }
            1 -> {
                val page = target as MarketingConsentPage
                // Runs on both on and off; with a null callback the change does nothing.
                page.callback?.onOfferInfoClick()
            }
            2 -> {
                val activity = target as SettingsActivity
                // The Wi-Fi flag is queued with apply before the worker is touched, and it is
                // saved even when the interval is zero.
                CloudSyncPreferences.getInstance().preferences.edit().putBoolean("sync_wifi", isChecked).apply()
                // The interval is in seconds. Zero leaves the scheduled work untouched; otherwise
                // cancel then schedule restarts it with the stored period, e.g. 900 gives a
                // 15-minute period.
                val backgroundSyncInterval = Duration.ofSeconds(activity.viewModel.preferences.backgroundSyncInterval)
                if (!backgroundSyncInterval.isZero) {
                    val workManager = WorkManager.getInstance(activity)
                    PeriodicCloudSyncWorker.cancel(workManager)
                    PeriodicCloudSyncWorker.schedule(workManager, repeatInterval = backgroundSyncInterval)
                }
            }
            3 -> {
                val fragment = target as SettingsDevToggleFragment
                // Only switching on acts; switching off does nothing.
                if (isChecked) {
                    val model = fragment.viewModel
                    val milestoneScreenData = when {
                        // Free or logged-out users get the step with a title, pro cloud users get
                        // the step without one, and anyone else gets no dialog.
                        model.connectionLiveData.isFreeAccount() || !model.connectionLiveData.isUserLoggedIn() ->
                            PricingHelper.createRoomAnglesStepWithTitle()
                        model.connectionLiveData.isProCloudAccount -> PricingHelper.createRoomAnglesStep()
                        else -> null
                    }
                    if (milestoneScreenData != null) {
                        val transaction = fragment.parentFragmentManager.beginTransaction()
                        MilestoneNewFeatureDialog.Factory.newInstance(milestoneScreenData).show(transaction, MilestoneNewFeatureDialog.TAG)
                    }
                    // Reset even when no dialog was shown, so each tap starts from off.
                    fragment.binding.switchShowNewFeatureScreen.isChecked = false
                }
            }
            else -> {
                val fragment = target as SettingsMeasureOnLabsFragment
                SessionPrefs.getInstance()
                // The flag goes to the private SESSION_DATA file, and the tracking event sends
                // enabled or disabled with value 0.
                val editor = fragment.requireContext().getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE).edit()
                editor.putBoolean("MEASURE_ON_LABS_PANORAMA_FEATURE_ENABLED", isChecked)
                editor.apply()
                TrackingHelper.track("Screen - MeasureOn Labs", AnalyticsEvent("Panorama", if (isChecked) "enabled" else "disabled", 0).data)
            }
        }
    }
}
