/*
 * Declares the hook through which the graph injects the members of a MinimumSupportedOSInfoActivity.
 */
package com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen;

public interface MinimumSupportedOSInfoActivity_GeneratedInjector {
  void injectMinimumSupportedOSInfoActivity(MinimumSupportedOSInfoActivity minimumSupportedOSInfoActivity);
}
