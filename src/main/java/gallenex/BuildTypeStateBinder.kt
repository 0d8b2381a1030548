/*
 * Pushes an AppBuildState into the activity's build type dropdown, passing its list, its selected
 * position and true; a null state leaves the dropdown unchanged.
 */
package gallenex

import com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity

internal class BuildTypeStateBinder(private val activity: CloudFeaturesConfigActivity) :
    (AppBuildState?) -> Unit {

    override fun invoke(state: AppBuildState?) {

        if (state != null) {
            val buildTypeDropdownSpinner = activity.binding.buildTypeDropdown
            CloudFeaturesConfigActivity.setupDropdown(
                buildTypeDropdownSpinner,
                state.buildTypes,
                state.selectedBuildTypePosition,
                true
            )
        }
    }
}
