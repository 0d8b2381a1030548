/*
 * Injection entry point for CloudFeaturesConfigActivity, implemented by the activity's generated
 * component.
 */
package gallenex;

import com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity;

public interface GalleNexInjector {
  void injectCloudFeaturesConfigActivity(CloudFeaturesConfigActivity activity);
}
