package gallenex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity;
import com.bosch.ptmt.cysano.ui.activity.gallenex.Hilt_CloudFeaturesConfigActivity;

public final class CloudFeaturesContextListener implements OnContextAvailableListener {
  public final Hilt_CloudFeaturesConfigActivity activity;

  public CloudFeaturesContextListener(Hilt_CloudFeaturesConfigActivity activity) {
    this.activity = activity;
  }

  /**
   * Injects the activity once, the first time a context becomes available.
   */
  @Override
  public final void onContextAvailable(Context context) {
    Hilt_CloudFeaturesConfigActivity activity = this.activity;
    // The flag is set before injecting, so a later context callback cannot inject a second time.
    if (!activity.injected) {
      activity.injected = true;
      ((GalleNexInjector) activity.generatedComponent()).injectCloudFeaturesConfigActivity((CloudFeaturesConfigActivity) activity);
    }
  }
}
