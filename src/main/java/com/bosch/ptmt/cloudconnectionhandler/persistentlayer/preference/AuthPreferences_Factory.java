/*
 * Builds AuthPreferences for Dagger from a SharedPreferences provider. Each get() asks the
 * provider again and constructs a new AuthPreferences around whatever preferences it returns.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthPreferences_Factory implements Factory<AuthPreferences> {
  private final Provider<SharedPreferences> prefsProvider;

  private AuthPreferences_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AuthPreferences get() {
    return newInstance(prefsProvider.get());
  }

  public static AuthPreferences_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new AuthPreferences_Factory(prefsProvider);
  }

  /**
   * Lets callers build an AuthPreferences directly from a SharedPreferences, without going through
   * a provider.
   */
  public static AuthPreferences newInstance(SharedPreferences prefs) {
    return new AuthPreferences(prefs);
  }
}
