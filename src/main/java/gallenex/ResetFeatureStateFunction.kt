/*
 * Passes a non-null FeatureState to the view model's updateFeature with availability null; a null
 * state does nothing.
 */
package gallenex

import app.cloud.access.FeatureState
import com.bosch.ptmt.cysano.ui.activity.gallenex.GalleNexViewModel

class ResetFeatureStateFunction(private val receiver: GalleNexViewModel) :
    (FeatureState?) -> Unit {

    override fun invoke(state: FeatureState?) {
        if (state != null) {
            receiver.updateFeature(state, null)
        }
    }
}
