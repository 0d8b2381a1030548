package app.navigation

import androidx.appcompat.app.AppCompatActivity

/**
 * Universal back navigation to previous screen.
 */
object BackNavigation : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        // Goes through the dispatcher so registered back callbacks can intercept before the
        // activity finishes.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
