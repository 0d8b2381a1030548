/*
 * Pairs a CloudFeatureWidget with a FeatureState, reusing CloudFeatureSpinnerListener's behavior
 * without adding members.
 */
package app.ui.cloudfeature

import app.cloud.access.FeatureState
import app.util.CloudFeatureSpinnerListener
import com.bosch.ptmt.cysano.ui.widgets.cloudfeature.CloudFeatureWidget

class CloudFeatureController(val widget: CloudFeatureWidget, val state: FeatureState) :
    CloudFeatureSpinnerListener()
