/*
 * Renders a SubscriptionState into the activity's login status text and its status and type
 * dropdowns. The section flag picks a green or error background for the status text and is also
 * passed as the last setupDropdown argument for both dropdowns. A null state changes nothing.
 */
package gallenex

import androidx.core.content.ContextCompat
import com.bosch.app.lib.widget.BoschDropdown
import com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity

internal class SubscriptionStateBinder(private val activity: CloudFeaturesConfigActivity) :
    (SubscriptionState?) -> Unit {

    override fun invoke(state: SubscriptionState?) {
        if (state != null) {

            // Update login status text
            activity.binding.loginStatusText.setText(state.loginStatus)

            // Check if subscription enabled, change color of status
            // text accordingly
            val enabled: Boolean = state.sectionEnabled
            // These are resource ids, not colour values, so they are resolved through
            // ContextCompat.getColor before being set.
            val color: Int =
                if (enabled) com.bosch.ptmt.cysaNo.R.color.green else com.bosch.ptmt.cysaNo.R.color.colorError
            activity.binding.loginStatusText.setBackgroundColor(ContextCompat.getColor(activity, color))

            // Update status dropdown
            val statusDropdown: BoschDropdown =
                activity.binding.subscriptionStatusDropdown
            // The build type binder always passes true, but both dropdowns here follow the section
            // flag.
            CloudFeaturesConfigActivity.setupDropdown(
                statusDropdown,
                state.statuses,
                state.selectedStatusPosition,
                enabled
            )

            // Update type dropdown
            val typeDropdown: BoschDropdown = activity.binding.subscriptionTypeDropdown
            CloudFeaturesConfigActivity.setupDropdown(
                typeDropdown,
                state.types,
                state.selectedTypePosition,
                enabled
            )
        }
    }
}
