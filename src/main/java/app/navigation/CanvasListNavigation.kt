package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class CanvasListNavigation(
    private val firstTime: Boolean
) : NavigationCommand {

    override fun execute(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.CanvasListActivity").apply {
            // CLEAR_TOP removes activities above an existing CanvasListActivity instead of
            // stacking a new copy on top.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("FIRST_TIME", firstTime)
        }
        activity.startActivity(intent)
        // Finishing here removes the current screen from the back stack.
        activity.finish()
    }
}
