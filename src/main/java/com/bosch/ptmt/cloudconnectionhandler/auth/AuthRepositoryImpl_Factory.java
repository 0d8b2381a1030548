/*
 * Builds AuthRepositoryImpl instances for Dagger from six providers. create stores the providers
 * in a new factory. Each get call pulls one value from every provider in a fixed order and passes
 * them to newInstance, which calls the AuthRepositoryImpl constructor directly. The factory holds
 * no other state and caches nothing, so whether instances are shared depends only on how the
 * supplied providers are bound.
 */
package com.bosch.ptmt.cloudconnectionhandler.auth;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.connection.GetAppEnvironmentAction;
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AuthPreferences;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  // Providers are kept instead of resolved values, so each dependency is fetched only when get
  // runs, not when the factory is created.
  private final Provider<Context> contextProvider;

  private final Provider<GlobalEventTracker> globalEventTrackerProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<AuthPreferences> authPrefsProvider;

  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  // Supplies the GetAppEnvironmentAction that the constructor receives as its
  // getLocalAppEnvironmentAction argument.
  private final Provider<GetAppEnvironmentAction> getLocalAppEnvironmentActionProvider;

  // Private, so factories are obtained only through create.
  private AuthRepositoryImpl_Factory(Provider<Context> contextProvider,
                                     Provider<GlobalEventTracker> globalEventTrackerProvider,
                                     Provider<LogRepository> logRepositoryProvider,
                                     Provider<AuthPreferences> authPrefsProvider,
                                     Provider<AppSharedPreference> appSharedPreferenceProvider,
                                     Provider<GetAppEnvironmentAction> getLocalAppEnvironmentActionProvider) {
    this.contextProvider = contextProvider;
    this.globalEventTrackerProvider = globalEventTrackerProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.authPrefsProvider = authPrefsProvider;
    this.appSharedPreferenceProvider = appSharedPreferenceProvider;
    this.getLocalAppEnvironmentActionProvider = getLocalAppEnvironmentActionProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // The argument order must match the AuthRepositoryImpl constructor: context, event tracker,
    // log repository, auth preferences, app shared preference, then environment action. Swapping
    // two providers of different types would not compile, but the order is still what ties each
    // value to its parameter.
    return newInstance(contextProvider.get(), globalEventTrackerProvider.get(), logRepositoryProvider.get(), authPrefsProvider.get(), appSharedPreferenceProvider.get(), getLocalAppEnvironmentActionProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<GlobalEventTracker> globalEventTrackerProvider,
      Provider<LogRepository> logRepositoryProvider, Provider<AuthPreferences> authPrefsProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider,
      Provider<GetAppEnvironmentAction> getLocalAppEnvironmentActionProvider) {
    return new AuthRepositoryImpl_Factory(contextProvider, globalEventTrackerProvider, logRepositoryProvider, authPrefsProvider, appSharedPreferenceProvider, getLocalAppEnvironmentActionProvider);
  }

  // Lets callers build the repository from already resolved values, without going through any
  // providers.
  public static AuthRepositoryImpl newInstance(Context context,
      GlobalEventTracker globalEventTracker, LogRepository logRepository, AuthPreferences authPrefs,
      AppSharedPreference appSharedPreference,
      GetAppEnvironmentAction getLocalAppEnvironmentAction) {
    return new AuthRepositoryImpl(context, globalEventTracker, logRepository, authPrefs, appSharedPreference, getLocalAppEnvironmentAction);
  }
}
