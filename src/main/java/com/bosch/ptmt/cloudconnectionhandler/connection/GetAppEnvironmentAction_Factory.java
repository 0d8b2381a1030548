/*
 * Supplies GetAppEnvironmentAction instances for Dagger. create wraps a provider of
 * AppSharedPreference, and each get call fetches a preference from it and hands it to newInstance,
 * which calls the constructor.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAppEnvironmentAction_Factory implements Factory<GetAppEnvironmentAction> {
  private final Provider<AppSharedPreference> appPrefsProvider;

  private GetAppEnvironmentAction_Factory(Provider<AppSharedPreference> appPrefsProvider) {
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public GetAppEnvironmentAction get() {
    // A new action object is built on every get call. Only the preference may be shared, depending
    // on how its provider is bound.
    return newInstance(appPrefsProvider.get());
  }

  public static GetAppEnvironmentAction_Factory create(
      Provider<AppSharedPreference> appPrefsProvider) {
    return new GetAppEnvironmentAction_Factory(appPrefsProvider);
  }

  public static GetAppEnvironmentAction newInstance(AppSharedPreference appPrefs) {
    return new GetAppEnvironmentAction(appPrefs);
  }
}
