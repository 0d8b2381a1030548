/*
 * Assigns the IMeasurementManager to DevelopmentTestDataFragment. create keeps the Provider, and
 * injectMembers calls get() and stores the result in the fragment's measurementManager field.
 */
package com.bosch.ptmt.cysano.ui.fragment.development;

import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class DevelopmentTestDataFragment_MembersInjector implements MembersInjector<DevelopmentTestDataFragment> {
  private final Provider<IMeasurementManager> measurementManagerProvider;

  private DevelopmentTestDataFragment_MembersInjector(
      Provider<IMeasurementManager> measurementManagerProvider) {
    this.measurementManagerProvider = measurementManagerProvider;
  }

  @Override
  public void injectMembers(DevelopmentTestDataFragment instance) {
    injectMeasurementManager(instance, measurementManagerProvider.get());
  }

  public static MembersInjector<DevelopmentTestDataFragment> create(
      Provider<IMeasurementManager> measurementManagerProvider) {
    return new DevelopmentTestDataFragment_MembersInjector(measurementManagerProvider);
  }

  /**
   * Can be used on its own to set the field with a given manager; it writes the field directly, so
   * that field must remain visible within this package.
   */
  @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentTestDataFragment.measurementManager")
  public static void injectMeasurementManager(DevelopmentTestDataFragment instance,
      IMeasurementManager measurementManager) {
    instance.measurementManager = measurementManager;
  }
}
