/*
 * Performs dependency injection on the feature onboarding activity by casting its Hilt generated
 * component to the injector interface.
 */
package app.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity;
import com.bosch.ptmt.cysano.ui.featureOnBoarding.Hilt_FeatureOnBoardingActivity;

public final class OnboardingContextListener implements OnContextAvailableListener {
  public final Hilt_FeatureOnBoardingActivity activity;

  public OnboardingContextListener(Hilt_FeatureOnBoardingActivity activity) {
    this.activity = activity;
  }

  /**
   * Injects the activity once, the first time a context becomes available.
   */
  @Override
  public final void onContextAvailable(Context context) {
    Hilt_FeatureOnBoardingActivity activity = this.activity;
    // The flag lives on the activity, so later context events skip the inject call; a component
    // not implementing the injector throws ClassCastException.
    if (!activity.injected) {
      activity.injected = true;
      ((OnboardingInjector) activity.generatedComponent()).inject((FeatureOnBoardingActivity) activity);
    }
  }
}
