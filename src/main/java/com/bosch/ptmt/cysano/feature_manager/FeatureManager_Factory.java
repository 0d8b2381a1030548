/*
 * A Dagger Factory that builds FeatureManager instances from four injected dependencies: encrypted
 * preferences, app preferences, the app repository and the offline subscription lookup action.
 * create() stores the four providers. Each get() then asks every provider for a value and passes
 * the results to newInstance(), which calls the FeatureManager constructor. The factory keeps no
 * instance of its own, so any reuse depends on how each provider is bound.
 */
package com.bosch.ptmt.cysano.feature_manager;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cysano.data.repository.app.AppRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.GetLocalSubscriptionOfflineDataAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeatureManager_Factory implements Factory<FeatureManager> {
  /**
   * Each provider is queried on every get() call, never once at construction time.
   */
  private final Provider<EncryptedSharedPreference> prefsProvider;

  private final Provider<AppSharedPreference> appPrefsProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<GetLocalSubscriptionOfflineDataAction> getLocalSubscriptionOfflineDataActionProvider;

  private FeatureManager_Factory(Provider<EncryptedSharedPreference> prefsProvider,
      Provider<AppSharedPreference> appPrefsProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<GetLocalSubscriptionOfflineDataAction> getLocalSubscriptionOfflineDataActionProvider) {
    this.prefsProvider = prefsProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.getLocalSubscriptionOfflineDataActionProvider = getLocalSubscriptionOfflineDataActionProvider;
  }

  /**
   * Resolves the providers in constructor-parameter order; if any provider throws, no
   * FeatureManager is created.
   */
  @Override
  public FeatureManager get() {
    return newInstance(prefsProvider.get(), appPrefsProvider.get(), appRepositoryProvider.get(), getLocalSubscriptionOfflineDataActionProvider.get());
  }

  /**
   * The only way to obtain a factory, since the constructor is private; the providers are stored
   * as given, without null checks.
   */
  public static FeatureManager_Factory create(Provider<EncryptedSharedPreference> prefsProvider,
      Provider<AppSharedPreference> appPrefsProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<GetLocalSubscriptionOfflineDataAction> getLocalSubscriptionOfflineDataActionProvider) {
    return new FeatureManager_Factory(prefsProvider, appPrefsProvider, appRepositoryProvider, getLocalSubscriptionOfflineDataActionProvider);
  }

  /**
   * Builds a FeatureManager straight from ready-made dependencies, bypassing the providers; the
   * argument order must match the FeatureManager constructor.
   */
  public static FeatureManager newInstance(EncryptedSharedPreference prefs,
      AppSharedPreference appPrefs, AppRepository appRepository,
      GetLocalSubscriptionOfflineDataAction getLocalSubscriptionOfflineDataAction) {
    return new FeatureManager(prefs, appPrefs, appRepository, getLocalSubscriptionOfflineDataAction);
  }
}
