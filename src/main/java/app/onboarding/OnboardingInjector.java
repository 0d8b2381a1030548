/*
 * Entry point the activity's generated component is cast to for injection.
 */
package app.onboarding;

import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity;

public interface OnboardingInjector {
  void inject(FeatureOnBoardingActivity unused);
}
