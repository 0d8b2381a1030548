/*
 * The activity's generated component, cast to this, injects LogoSelectionActivity.
 */
package app.logo;

import com.bosch.ptmt.cysano.ui.logo.LogoSelectionActivity;

public interface LogoSelectionInjector {
  void injectLogoSelectionActivity(LogoSelectionActivity activity);
}
