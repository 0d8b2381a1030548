/*
 * Sets the navigation bar title and the action button label each time a page is selected, choosing
 * both from the page position. Positions 0 and 6 share the get-started title, and any position
 * outside 0 to 6 passes resource id 0 as the title.
 */
package app.onboarding

import androidx.viewpager2.widget.ViewPager2
import app.databinding.OnBoardingBinding
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity

/**
 * Updates the page title and the button text when the selected page changes.
 */
public class OnboardingPageListener(
    val activity: FeatureOnBoardingActivity
): ViewPager2.OnPageChangeCallback() {

    override public fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // Casts the activity's binding; the cast throws if the activity uses a different binding
        // type.
        val binding = activity.binding as OnBoardingBinding
        binding.navigationBar.apply {
            setTitleText(
                when (position) {
                    0, 6 -> R.string.getStarted
                    1 -> R.string.connect
                    2 -> R.string.organise
                    3 -> R.string.create_sketch
                    4 -> R.string.measure
                    5 -> R.string.export
                    else -> 0
                }
            )
        }

        binding.actionButton.apply {
            text = activity.getString(
                when (position) {
                    // Only the first and last pages get their own button labels; for example, page
                    // 3 shows the next label.
                    0 -> R.string.onboarding_quickStartGuide
                    6 -> R.string.onboarding_closeGetStarted
                    else -> R.string.next
                }
            )
        }
    }

}
