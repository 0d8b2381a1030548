/*
 * Fills the two fields of DevicePageDialogFragment, an InteractionRepository and an
 * IMeasurementManager, from the providers given to create. Each injectMembers call reads both
 * providers again and passes the results to static setters, which write the fields directly and
 * can be used on their own.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DevicePageDialogFragment_MembersInjector implements MembersInjector<DevicePageDialogFragment> {
  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<IMeasurementManager> measurementMgrProvider;

  private DevicePageDialogFragment_MembersInjector(
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<IMeasurementManager> measurementMgrProvider) {
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.measurementMgrProvider = measurementMgrProvider;
  }

  /**
   * This is the only way to obtain this injector, because the constructor is private.
   */
  public static MembersInjector<DevicePageDialogFragment> create(
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<IMeasurementManager> measurementMgrProvider) {
    return new DevicePageDialogFragment_MembersInjector(interactionRepositoryProvider, measurementMgrProvider);
  }

  @Override
  public void injectMembers(DevicePageDialogFragment instance) {
    // The setters run in this order, so if interactionRepositoryProvider throws, measurementMgr is
    // never set.
    injectInteractionRepository(instance, interactionRepositoryProvider.get());
    injectMeasurementMgr(instance, measurementMgrProvider.get());
  }

  public static void injectInteractionRepository(DevicePageDialogFragment instance,
      InteractionRepository interactionRepository) {
    instance.interactionRepository = interactionRepository;
  }

  public static void injectMeasurementMgr(DevicePageDialogFragment instance,
      IMeasurementManager measurementMgr) {
    // This overwrites any earlier value, so calling injectMembers twice replaces both fields with
    // newly provided objects.
    instance.measurementMgr = measurementMgr;
  }
}
