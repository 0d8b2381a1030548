/*
 * Dagger members injector that fills the appPrefs field of CloudSyncBroadcastReceiver from a
 * provider. create wraps the provider; injectMembers takes a value from it on each call and hands
 * it to the static injectAppPrefs, which assigns the field directly, so that field cannot be
 * private.
 */
package com.bosch.ptmt.cysano.utils;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CloudSyncBroadcastReceiver_MembersInjector implements MembersInjector<CloudSyncBroadcastReceiver> {
  private final Provider<AppSharedPreference> appPrefsProvider;

  private CloudSyncBroadcastReceiver_MembersInjector(Provider<AppSharedPreference> appPrefsProvider) {
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<CloudSyncBroadcastReceiver> create(
      Provider<AppSharedPreference> appPrefsProvider) {
    return new CloudSyncBroadcastReceiver_MembersInjector(appPrefsProvider);
  }

  @Override
  public void injectMembers(CloudSyncBroadcastReceiver instance) {
    // get runs on every injection, so whether receivers share one instance depends on the
    // provider's scoping.
    injectAppPrefs(instance, appPrefsProvider.get());
  }

  public static void injectAppPrefs(CloudSyncBroadcastReceiver instance, AppSharedPreference appPrefs) {
    instance.appPrefs = appPrefs;
  }
}
