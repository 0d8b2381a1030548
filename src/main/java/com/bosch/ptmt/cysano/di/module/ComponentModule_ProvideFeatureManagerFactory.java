/*
 * Supplies a FeatureManager by resolving four providers, namely the encrypted preferences, the app
 * preferences, the app repository and the offline subscription data action, and handing them to
 * the module's provideFeatureManager. Construction only stores the module and providers; no
 * dependency is fetched until get runs. The module's result is checked for null, and a null result
 * throws instead of being returned.
 */
package com.bosch.ptmt.cysano.di.module;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cysano.data.repository.app.AppRepository;
import com.bosch.ptmt.cysano.feature_manager.FeatureManager;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.GetLocalSubscriptionOfflineDataAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ComponentModule_ProvideFeatureManagerFactory implements Factory<FeatureManager> {
  private final ComponentModule module;

  /**
   * Named prefs but typed as the encrypted preferences; it fills the module method's first
   * parameter, separate from appSharedPreferenceProvider.
   */
  private final Provider<EncryptedSharedPreference> prefsProvider;

  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<GetLocalSubscriptionOfflineDataAction> getLocalSubscriptionOfflineDataActionProvider;

  /**
   * Private; create is the entry point and passes the providers through unchanged.
   */
  private ComponentModule_ProvideFeatureManagerFactory(ComponentModule module,
      Provider<EncryptedSharedPreference> prefsProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<GetLocalSubscriptionOfflineDataAction> getLocalSubscriptionOfflineDataActionProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.appSharedPreferenceProvider = appSharedPreferenceProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.getLocalSubscriptionOfflineDataActionProvider = getLocalSubscriptionOfflineDataActionProvider;
  }

  @Override
  public FeatureManager get() {
    // Argument order must match provideFeatureManager's parameters, since two preference types sit
    // side by side; every call resolves all four providers and asks the module again, with no
    // caching here.
    return provideFeatureManager(module, prefsProvider.get(), appSharedPreferenceProvider.get(), appRepositoryProvider.get(), getLocalSubscriptionOfflineDataActionProvider.get());
  }

  public static ComponentModule_ProvideFeatureManagerFactory create(ComponentModule module,
      Provider<EncryptedSharedPreference> prefsProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<GetLocalSubscriptionOfflineDataAction> getLocalSubscriptionOfflineDataActionProvider) {
    return new ComponentModule_ProvideFeatureManagerFactory(module, prefsProvider, appSharedPreferenceProvider, appRepositoryProvider, getLocalSubscriptionOfflineDataActionProvider);
  }

  /**
   * Callable directly with ready instances, skipping the providers; a null from the module throws
   * here.
   */
  public static FeatureManager provideFeatureManager(ComponentModule instance,
      EncryptedSharedPreference prefs, AppSharedPreference appSharedPreference,
      AppRepository appRepository,
      GetLocalSubscriptionOfflineDataAction getLocalSubscriptionOfflineDataAction) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureManager(prefs, appSharedPreference, appRepository, getLocalSubscriptionOfflineDataAction));
  }
}
