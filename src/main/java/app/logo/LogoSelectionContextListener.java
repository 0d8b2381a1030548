package app.logo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.logo.LogoSelectionActivity;
import com.bosch.ptmt.cysano.ui.logo.Hilt_LogoSelectionActivity;

public final class LogoSelectionContextListener implements OnContextAvailableListener {
  public final Hilt_LogoSelectionActivity activity;

  public LogoSelectionContextListener(Hilt_LogoSelectionActivity activity) {
    this.activity = activity;
  }

  /**
   * Injects the activity once, the first time a context becomes available.
   */
  @Override
  public final void onContextAvailable(Context context) {
    Hilt_LogoSelectionActivity activity = this.activity;
    // The flag is set before injecting, so a later context callback cannot inject a second time.
    if (!activity.injected) {
      activity.injected = true;
      ((LogoSelectionInjector) activity.generatedComponent()).injectLogoSelectionActivity((LogoSelectionActivity) activity);
    }
  }
}
