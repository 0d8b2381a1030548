/*
 * Builds StatusUtils objects through Dagger's Factory interface. The factory keeps one provider
 * for each constructor argument, and every get call asks both providers for a value and passes
 * them to newInstance. The constructor is private, so create is the only way to obtain a factory.
 * newInstance lets callers that already hold an AuthRepository and an AppSharedPreference build a
 * StatusUtils without providers.
 */
package com.bosch.ptmt.cysano.utils.sync;

import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StatusUtils_Factory implements Factory<StatusUtils> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  private StatusUtils_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.appSharedPreferenceProvider = appSharedPreferenceProvider;
  }

  @Override
  public StatusUtils get() {
    // A new StatusUtils is made on every call, and the auth provider is queried before the
    // preference provider. Whether two results share the same repository or preference object
    // depends only on what those providers return.
    return newInstance(authRepositoryProvider.get(), appSharedPreferenceProvider.get());
  }

  public static StatusUtils_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider) {
    return new StatusUtils_Factory(authRepositoryProvider, appSharedPreferenceProvider);
  }

  public static StatusUtils newInstance(AuthRepository authRepository,
      AppSharedPreference appSharedPreference) {
    return new StatusUtils(authRepository, appSharedPreference);
  }
}
