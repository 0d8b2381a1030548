/*
 * On click, opens the view model's help for the stored position; does nothing without a view
 * model.
 */
package app.onboarding

import android.view.View

class ScreenClickListener(
    val adapter: OnboardingAdapter,
    val position: Int
): View.OnClickListener {
    override fun onClick(view: View) {
        adapter.viewModel?.openHelpForStep(position)
    }
}
