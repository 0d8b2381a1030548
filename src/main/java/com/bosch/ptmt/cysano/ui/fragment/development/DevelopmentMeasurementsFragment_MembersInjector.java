/*
 * Assigns the IMeasurementManager dependency to DevelopmentMeasurementsFragment. create wraps a
 * Provider, and each injectMembers call asks that provider for an instance and writes it straight
 * into the fragment's measurementManager field. The static injectMeasurementManager can also be
 * called on its own with an instance already in hand.
 */
package com.bosch.ptmt.cysano.ui.fragment.development;

import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class DevelopmentMeasurementsFragment_MembersInjector implements MembersInjector<DevelopmentMeasurementsFragment> {
  private final Provider<IMeasurementManager> measurementManagerProvider;

  private DevelopmentMeasurementsFragment_MembersInjector(
      Provider<IMeasurementManager> measurementManagerProvider) {
    this.measurementManagerProvider = measurementManagerProvider;
  }

  @Override
  public void injectMembers(DevelopmentMeasurementsFragment instance) {
    // get() is called on every injection, so whether fragments share one manager depends on the
    // provider's scope.
    injectMeasurementManager(instance, measurementManagerProvider.get());
  }

  public static MembersInjector<DevelopmentMeasurementsFragment> create(
      Provider<IMeasurementManager> measurementManagerProvider) {
    return new DevelopmentMeasurementsFragment_MembersInjector(measurementManagerProvider);
  }

  @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentMeasurementsFragment.measurementManager")
  public static void injectMeasurementManager(DevelopmentMeasurementsFragment instance,
      IMeasurementManager measurementManager) {
    instance.measurementManager = measurementManager;
  }
}
