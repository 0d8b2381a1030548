/*
 * Supplies MeasurementGroupRepositoryImpl objects to Dagger from eight providers: Context, Moshi,
 * TextResolver, the measurement and Bluetooth device repositories, FeatureManager and both shared
 * preference stores. create stores the providers without touching them, and only get() resolves
 * them. It then hands the values to newInstance, which passes them to the constructor in the same
 * order. Adding or reordering a constructor parameter therefore means changing the field list,
 * both constructors, create, get and newInstance together.
 */
package com.bosch.ptmt.cysano.data.repository.measurementGroup;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cysano.data.repository.bluetooth.BluetoothDeviceRepository;
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository;
import com.bosch.ptmt.cysano.feature_manager.FeatureManager;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MeasurementGroupRepositoryImpl_Factory
    implements Factory<MeasurementGroupRepositoryImpl> {
  /**
   * Each provider field is final and set once in the constructor, so a factory stays bound to the
   * same sources for its whole life.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<BluetoothDeviceRepository> bluetoothDeviceRepositoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider;

  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  /**
   * Private so that instances come only from create; it just keeps references and resolves
   * nothing.
   */
  private MeasurementGroupRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider, Provider<TextResolver> textResolverProvider,
      Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<BluetoothDeviceRepository> bluetoothDeviceRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
    this.textResolverProvider = textResolverProvider;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
    this.bluetoothDeviceRepositoryProvider = bluetoothDeviceRepositoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.encryptedSharedPreferenceProvider = encryptedSharedPreferenceProvider;
    this.appSharedPreferenceProvider = appSharedPreferenceProvider;
  }

  @Override
  public MeasurementGroupRepositoryImpl get() {
    // All eight providers are asked in argument order on every call, and a new repository is built
    // each time; if any provider throws, the ones after it are never called and no repository is
    // returned.
    return newInstance(contextProvider.get(), moshiProvider.get(), textResolverProvider.get(), measurementRepositoryProvider.get(), bluetoothDeviceRepositoryProvider.get(), featureManagerProvider.get(), encryptedSharedPreferenceProvider.get(), appSharedPreferenceProvider.get());
  }

  /**
   * Every parameter has a distinct type, so passing the providers in the wrong order fails to
   * compile rather than wiring the wrong dependency.
   */
  public static MeasurementGroupRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider, Provider<TextResolver> textResolverProvider,
      Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<BluetoothDeviceRepository> bluetoothDeviceRepositoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider) {
    return new MeasurementGroupRepositoryImpl_Factory(contextProvider, moshiProvider, textResolverProvider, measurementRepositoryProvider, bluetoothDeviceRepositoryProvider, featureManagerProvider, encryptedSharedPreferenceProvider, appSharedPreferenceProvider);
  }

  /**
   * Static route for callers that already hold all eight dependencies; it bypasses the providers
   * and adds nothing beyond the constructor call.
   */
  public static MeasurementGroupRepositoryImpl newInstance(Context context, Moshi moshi,
      TextResolver textResolver, MeasurementRepository measurementRepository,
      BluetoothDeviceRepository bluetoothDeviceRepository, FeatureManager featureManager,
      EncryptedSharedPreference encryptedSharedPreference,
      AppSharedPreference appSharedPreference) {
    return new MeasurementGroupRepositoryImpl(context, moshi, textResolver, measurementRepository, bluetoothDeviceRepository, featureManager, encryptedSharedPreference, appSharedPreference);
  }
}
