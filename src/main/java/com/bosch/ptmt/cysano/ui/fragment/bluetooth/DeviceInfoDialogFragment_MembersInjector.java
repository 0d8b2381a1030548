/*
 * Sets the two dependencies of DeviceInfoDialogFragment, an EncryptedSharedPreference and a
 * BuildConfigWrapper, by writing them straight into its fields. injectMembers reads each provider
 * once per call and hands each value to a static setter, and either setter can also be called on
 * its own.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DeviceInfoDialogFragment_MembersInjector implements MembersInjector<DeviceInfoDialogFragment> {
  private final Provider<EncryptedSharedPreference> prefsProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private DeviceInfoDialogFragment_MembersInjector(Provider<EncryptedSharedPreference> prefsProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    this.prefsProvider = prefsProvider;
    this.buildConfigWrapperProvider = buildConfigWrapperProvider;
  }

  public static MembersInjector<DeviceInfoDialogFragment> create(
      Provider<EncryptedSharedPreference> prefsProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    return new DeviceInfoDialogFragment_MembersInjector(prefsProvider, buildConfigWrapperProvider);
  }

  @Override
  public void injectMembers(DeviceInfoDialogFragment instance) {
    // Prefs are set before the build config wrapper, and each provider's get() runs at this point,
    // so if prefsProvider throws, the buildConfigWrapper field is never set.
    injectPrefs(instance, prefsProvider.get());
    injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
  }

  public static void injectPrefs(DeviceInfoDialogFragment instance,
      EncryptedSharedPreference prefs) {
    // This is a plain field write with no null check, so a null argument leaves the field null.
    instance.prefs = prefs;
  }

  public static void injectBuildConfigWrapper(DeviceInfoDialogFragment instance,
      BuildConfigWrapper buildConfigWrapper) {
    instance.buildConfigWrapper = buildConfigWrapper;
  }
}
