/*
 * Declares a single next() action for moving through onboarding.
 */
package app.onboarding

interface OnboardingNavigator {
    fun next()
}
