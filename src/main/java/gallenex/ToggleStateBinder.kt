/*
 * Mirrors a nullable Boolean onto the test cards checkbox; null leaves the checkbox as it was.
 */
package gallenex

import com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity

internal class ToggleStateBinder(private val activity: CloudFeaturesConfigActivity) :
    (Boolean?) -> Unit {

    override fun invoke(enabled: Boolean?) {
        if (enabled != null) {
            activity.binding.testCardsCheckBox.setChecked(enabled)
        }
    }
}
