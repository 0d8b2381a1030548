/*
 * injectMembers takes a value from the preference provider on each call and writes it into the
 * scheduler's appSharedPrefs field. The static injectAppSharedPrefs does the same write for a
 * caller that already holds a value; the factory uses it right after construction.
 */
package com.bosch.ptmt.cysano.data.periodic;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets PeriodicCloudSyncWorkerScheduler's injected field, appSharedPrefs, after construction.
 */
public final class PeriodicCloudSyncWorkerScheduler_MembersInjector implements MembersInjector<PeriodicCloudSyncWorkerScheduler> {
  private final Provider<AppSharedPreference> appSharedPrefsProvider;

  private PeriodicCloudSyncWorkerScheduler_MembersInjector(
      Provider<AppSharedPreference> appSharedPrefsProvider) {
    this.appSharedPrefsProvider = appSharedPrefsProvider;
  }

  @Override
  public void injectMembers(PeriodicCloudSyncWorkerScheduler instance) {
    injectAppSharedPrefs(instance, appSharedPrefsProvider.get());
  }

  public static MembersInjector<PeriodicCloudSyncWorkerScheduler> create(
      Provider<AppSharedPreference> appSharedPrefsProvider) {
    return new PeriodicCloudSyncWorkerScheduler_MembersInjector(appSharedPrefsProvider);
  }

  public static void injectAppSharedPrefs(PeriodicCloudSyncWorkerScheduler instance,
      AppSharedPreference appSharedPrefs) {
    // A direct field write, so the field must be reachable from this package; a null argument is
    // stored as given.
    instance.appSharedPrefs = appSharedPrefs;
  }
}
