package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class CanvasListNavigation(
    private val firstTime: Boolean
) : NavigationCommand {

    override fun execute(activity: AppCompatActivity) {
        // The canvas list of this generation is the home screen (as in ToCanvasListActivity).
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.home.HomeActivity").apply {
            // CLEAR_TOP removes activities above an existing home screen instead of stacking a
            // new copy on top.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("FIRST_TIME", firstTime)
        }
        activity.startActivity(intent)
        // Finishing here removes the current screen from the back stack.
        activity.finish()
    }
}
