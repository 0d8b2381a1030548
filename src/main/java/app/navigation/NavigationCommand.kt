package app.navigation

import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.measrOn.R

/**
 * Base interface for navigating between activities.
 */
interface NavigationCommand {
    /**
     * Execute activity for opening.
     */
    fun execute(activity: AppCompatActivity)

    companion object {
        /**
         * Applying the bottom up transition animations.
         */
        fun applyBottomUpTransition(activity: AppCompatActivity) {
            // Must be called right after startActivity or finish, because it only affects the
            // transition pending at that moment. The new screen slides up and the old one uses
            // R.anim.none.
            activity.overridePendingTransition(
                R.anim.transition_bottom_up,
                R.anim.none
            )
        }
    }
}
