/*
 * Copies a BuildConfigWrapper from its stored provider into SettingsAboutFragment's field; create
 * builds the injector, and injectMembers performs the one assignment.
 */
package com.bosch.ptmt.cysano.ui.settings;

import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsAboutFragment_MembersInjector implements MembersInjector<SettingsAboutFragment> {
  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private SettingsAboutFragment_MembersInjector(
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    this.buildConfigWrapperProvider = buildConfigWrapperProvider;
  }

  @Override
  public void injectMembers(SettingsAboutFragment instance) {
    // Asks the provider anew on each call, so injecting two fragments fetches twice.
    injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
  }

  public static MembersInjector<SettingsAboutFragment> create(
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    return new SettingsAboutFragment_MembersInjector(buildConfigWrapperProvider);
  }

  // Static so a caller that already holds a wrapper can set the field without an injector; null is
  // stored unchanged.
  public static void injectBuildConfigWrapper(SettingsAboutFragment instance,
      BuildConfigWrapper buildConfigWrapper) {
    instance.buildConfigWrapper = buildConfigWrapper;
  }
}
