/*
 * Declares the hook through which DevelopmentMeasurementsFragment receives its injected
 * dependencies.
 */
package com.bosch.ptmt.cysano.ui.fragment.development;

public interface DevelopmentMeasurementsFragment_GeneratedInjector {
  void injectDevelopmentMeasurementsFragment(DevelopmentMeasurementsFragment developmentMeasurementsFragment);
}
