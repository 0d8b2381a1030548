/*
 * Declares the hook through which WallViewFragment receives its injected dependencies.
 */
package com.bosch.ptmt.cysano.ui.fragment;

public interface WallViewFragment_GeneratedInjector {
  void injectWallViewFragment(WallViewFragment wallViewFragment);
}
