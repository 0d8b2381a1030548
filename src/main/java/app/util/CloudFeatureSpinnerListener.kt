package app.util

import android.view.View
import android.widget.AdapterView
import app.cloud.access.Availability
import app.ui.cloudfeature.CloudFeatureController

/**
 * Skips the first [onItemSelected] call, tracked by [initialized], so the initial selection is not passed to
 * the widget's item selection action.
 */
abstract class CloudFeatureSpinnerListener : AdapterView.OnItemSelectedListener {
    private var initialized = false

    final override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Subclasses must also be a CloudFeatureController, otherwise this cast throws.
        val controller = this as CloudFeatureController
        if (initialized) {
            controller.widget.let {
                val statusName = Availability.values().getOrNull(position)?.name
                // A null or unknown status name falls back to UNAVAILABLE.
                val availability = try {
                    Availability.valueOf(statusName ?: "UNAVAILABLE")
                } catch (e: IllegalArgumentException) {
                    Availability.UNAVAILABLE
                }
                // The widget's own setSelection to the feature's state (after a reset) is no pick.
                if (availability != controller.state.state) it.itemSelectionAction?.invoke(controller.state, availability)
            }
        }
        // The first call only sets the flag, so the initial selection never reaches
        // itemSelectionAction.
        if (!initialized) {
            initialized = true
        }
    }

    /**
     * Intentionally a no-op.
     */
    final override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
