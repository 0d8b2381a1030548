/*
 * Each get() takes a fresh value from all three providers. It builds the scheduler through
 * newInstance with the connection data and context only. The preferences are handed to the members
 * injector afterwards, so appSharedPrefs is still unset while the scheduler's constructor runs.
 * create() is the only way to obtain the factory.
 */
package com.bosch.ptmt.cysano.data.periodic;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds PeriodicCloudSyncWorkerScheduler objects: the two constructor values first, then the
 * preferences through the members injector.
 */
public final class PeriodicCloudSyncWorkerScheduler_Factory implements Factory<PeriodicCloudSyncWorkerScheduler> {
  private final Provider<ConnectionLiveData> loginManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppSharedPreference> appSharedPrefsProvider;

  /**
   * Private, so instances come only from create().
   */
  private PeriodicCloudSyncWorkerScheduler_Factory(Provider<ConnectionLiveData> loginManagerProvider,
      Provider<Context> contextProvider, Provider<AppSharedPreference> appSharedPrefsProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.contextProvider = contextProvider;
    this.appSharedPrefsProvider = appSharedPrefsProvider;
  }

  @Override
  public PeriodicCloudSyncWorkerScheduler get() {
    // The providers are asked again on every get(), so whether two schedulers share their values
    // depends on how those providers are scoped.
    PeriodicCloudSyncWorkerScheduler instance = newInstance(loginManagerProvider.get(), contextProvider.get());
    // This must follow construction, because the field belongs to the object just built.
    PeriodicCloudSyncWorkerScheduler_MembersInjector.injectAppSharedPrefs(instance, appSharedPrefsProvider.get());
    return instance;
  }

  public static PeriodicCloudSyncWorkerScheduler_Factory create(
      Provider<ConnectionLiveData> loginManagerProvider, Provider<Context> contextProvider,
      Provider<AppSharedPreference> appSharedPrefsProvider) {
    return new PeriodicCloudSyncWorkerScheduler_Factory(loginManagerProvider, contextProvider, appSharedPrefsProvider);
  }

  /**
   * This builds without the preferences, so a caller using newInstance alone has to set
   * appSharedPrefs itself, for example through injectAppSharedPrefs.
   */
  public static PeriodicCloudSyncWorkerScheduler newInstance(ConnectionLiveData loginManager,
      Context context) {
    return new PeriodicCloudSyncWorkerScheduler(loginManager, context);
  }
}
