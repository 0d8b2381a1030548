package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity

class FeatureOnBoardingAction : NavigationCommand {
    /**
     * A class, yet it holds no state; every call starts the screen without extras.
     */
    override fun execute(activity: AppCompatActivity) {
        activity.startActivity(Intent(activity, FeatureOnBoardingActivity::class.java))
    }
}
