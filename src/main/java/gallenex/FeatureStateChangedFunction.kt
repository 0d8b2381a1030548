/*
 * Forwards a non-null FeatureState with its Availability to the view model's updateFeature; a null
 * state is ignored.
 */
package gallenex

import app.cloud.access.Availability
import app.cloud.access.FeatureState
import com.bosch.ptmt.cysano.ui.activity.gallenex.GalleNexViewModel

class FeatureStateChangedFunction(private val receiver: GalleNexViewModel) :
    (FeatureState?, Availability) -> Unit {

    override fun invoke(state: FeatureState?, availability: Availability) {
        if (state != null) {
            receiver.updateFeature(state, availability)
        }
    }
}
