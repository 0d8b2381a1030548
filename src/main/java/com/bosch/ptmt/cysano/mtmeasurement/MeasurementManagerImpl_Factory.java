/*
 * Supplies MeasurementManagerImpl to Dagger from a Bluetooth device manager and a measurement
 * repository, each held as a Provider. create wraps the two providers, get resolves both and hands
 * them to newInstance, and newInstance calls the constructor. Nothing is cached, so each get
 * yields a new manager.
 */
package com.bosch.ptmt.cysano.mtmeasurement;

import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MeasurementManagerImpl_Factory implements Factory<MeasurementManagerImpl> {
  private final Provider<IBTDeviceManager> btDeviceManagerProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private MeasurementManagerImpl_Factory(
      Provider<IBTDeviceManager> btDeviceManagerProvider,
      Provider<MeasurementRepository> measurementRepositoryProvider) {
    this.btDeviceManagerProvider = btDeviceManagerProvider;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
  }

  @Override
  public MeasurementManagerImpl get() {
    // The device manager provider is called before the repository provider; if the first throws,
    // the repository is never requested and no manager is created.
    return newInstance(btDeviceManagerProvider.get(), measurementRepositoryProvider.get());
  }

  public static MeasurementManagerImpl_Factory create(
      Provider<IBTDeviceManager> btDeviceManagerProvider,
      Provider<MeasurementRepository> measurementRepositoryProvider) {
    return new MeasurementManagerImpl_Factory(btDeviceManagerProvider, measurementRepositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies construct the manager without providers, in
   * the same argument order get uses.
   */
  public static MeasurementManagerImpl newInstance(IBTDeviceManager btDeviceManager,
      MeasurementRepository measurementRepository) {
    return new MeasurementManagerImpl(btDeviceManager, measurementRepository);
  }
}
