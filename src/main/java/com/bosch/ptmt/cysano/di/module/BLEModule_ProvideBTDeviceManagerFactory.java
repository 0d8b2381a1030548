/*
 * Builds an IBTDeviceManager by pulling a measurement repository, a measurement group repository
 * and a global event tracker from their providers and passing them to the module's
 * provideBTDeviceManager. The providers are stored at creation and resolved only when get runs, so
 * each call fetches whatever the providers yield then. A null result from the module throws in the
 * not-null check rather than being returned.
 */
package com.bosch.ptmt.cysano.di.module;

import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository;
import com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BLEModule_ProvideBTDeviceManagerFactory implements Factory<IBTDeviceManager> {
  private final BLEModule module;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<MeasurementGroupRepository> measurementGroupRepositoryProvider;

  private final Provider<GlobalEventTracker> globalEventTrackerProvider;

  /**
   * Private, so instances come only from create, which passes the module and providers through
   * unchanged.
   */
  private BLEModule_ProvideBTDeviceManagerFactory(BLEModule module,
      Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<MeasurementGroupRepository> measurementGroupRepositoryProvider,
      Provider<GlobalEventTracker> globalEventTrackerProvider) {
    this.module = module;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
    this.measurementGroupRepositoryProvider = measurementGroupRepositoryProvider;
    this.globalEventTrackerProvider = globalEventTrackerProvider;
  }

  @Override
  public IBTDeviceManager get() {
    // Each call resolves all three providers afresh and calls the module again; nothing is cached
    // in this factory.
    return provideBTDeviceManager(module, measurementRepositoryProvider.get(), measurementGroupRepositoryProvider.get(), globalEventTrackerProvider.get());
  }

  public static BLEModule_ProvideBTDeviceManagerFactory create(BLEModule module,
      Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<MeasurementGroupRepository> measurementGroupRepositoryProvider,
      Provider<GlobalEventTracker> globalEventTrackerProvider) {
    return new BLEModule_ProvideBTDeviceManagerFactory(module, measurementRepositoryProvider, measurementGroupRepositoryProvider, globalEventTrackerProvider);
  }

  /**
   * Static, so code that already holds the three instances can get the manager without building a
   * factory; a null from the module fails here instead of later.
   */
  public static IBTDeviceManager provideBTDeviceManager(BLEModule instance,
      MeasurementRepository measurementRepository, MeasurementGroupRepository measurementGroupRepository, GlobalEventTracker globalEventTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideBTDeviceManager(measurementRepository, measurementGroupRepository, globalEventTracker));
  }
}
