/*
 * Supplies EUDataActRepositoryImpl instances for Dagger from two providers: one for the client
 * factory and one for the encrypted preference store. create stores the providers, and each get
 * call resolves both and passes them in constructor order to newInstance.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EUDataActRepositoryImpl_Factory implements Factory<EUDataActRepositoryImpl> {
  // Often backed by EUDataActClientFactory_Factory, whose get creates a new client factory on
  // every call unless the binding is scoped.
  private final Provider<EUDataActClientFactory> clientFactoryProvider;

  private final Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider;

  private EUDataActRepositoryImpl_Factory(
      Provider<EUDataActClientFactory> clientFactoryProvider,
      Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider) {
    this.clientFactoryProvider = clientFactoryProvider;
    this.encryptedSharedPreferenceProvider = encryptedSharedPreferenceProvider;
  }

  @Override
  public EUDataActRepositoryImpl get() {
    // Both dependencies are resolved on every call, so each repository may receive its own client
    // factory.
    return newInstance(clientFactoryProvider.get(), encryptedSharedPreferenceProvider.get());
  }

  public static EUDataActRepositoryImpl_Factory create(
      Provider<EUDataActClientFactory> clientFactoryProvider,
      Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider) {
    return new EUDataActRepositoryImpl_Factory(clientFactoryProvider, encryptedSharedPreferenceProvider);
  }

  public static EUDataActRepositoryImpl newInstance(EUDataActClientFactory clientFactory,
      EncryptedSharedPreference encryptedSharedPreference) {
    return new EUDataActRepositoryImpl(clientFactory, encryptedSharedPreference);
  }
}
