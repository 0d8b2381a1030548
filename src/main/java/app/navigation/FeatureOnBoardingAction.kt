/*
 * Starts the feature onboarding activity by class name with no extras or flags, building a new
 * intent on each call.
 */
package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class FeatureOnBoardingAction : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        activity.startActivity(Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity"))
    }
}
