/*
 * Wraps a list of onboarding screens as a navigation result.
 */
package app.onboarding

import app.navigation.BaseResult

public class OnboardingScreenList(val screens: List<OnboardingScreen> = emptyList()): BaseResult()
