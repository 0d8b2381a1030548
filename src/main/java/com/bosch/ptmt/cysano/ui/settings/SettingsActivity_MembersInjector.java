/*
 * Fills a SettingsActivity's AppSharedPreference and BuildConfigWrapper fields from two providers
 * stored at construction. injectMembers fetches each value and assigns it through the static
 * setters, which other code can also call one at a time.
 */
package com.bosch.ptmt.cysano.ui.settings;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  // Private, so create is the only way to get an injector; neither provider is called here.
  private SettingsActivity_MembersInjector(Provider<AppSharedPreference> appSharedPreferenceProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    this.appSharedPreferenceProvider = appSharedPreferenceProvider;
    this.buildConfigWrapperProvider = buildConfigWrapperProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Preference first, wrapper second: if the first provider throws, neither field is assigned,
    // and if the second throws, only the preference has been set.
    injectAppSharedPreference(instance, appSharedPreferenceProvider.get());
    injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<AppSharedPreference> appSharedPreferenceProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    return new SettingsActivity_MembersInjector(appSharedPreferenceProvider, buildConfigWrapperProvider);
  }

  public static void injectAppSharedPreference(SettingsActivity instance,
      AppSharedPreference appSharedPreference) {
    instance.appSharedPreference = appSharedPreference;
  }

  // Writes the field directly, so a second call replaces the earlier value.
  public static void injectBuildConfigWrapper(SettingsActivity instance,
      BuildConfigWrapper buildConfigWrapper) {
    instance.buildConfigWrapper = buildConfigWrapper;
  }
}
