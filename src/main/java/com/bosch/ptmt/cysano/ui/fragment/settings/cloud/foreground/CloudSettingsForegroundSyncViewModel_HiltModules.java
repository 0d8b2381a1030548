/*
 * Registers CloudSettingsForegroundSyncViewModel in Hilt's view-model maps with its class as a lazy key.
 * BindsModule maps that key to the instance as a ViewModel, and KeyModule maps the same key to
 * true.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CloudSettingsForegroundSyncViewModel_HiltModules {
  private CloudSettingsForegroundSyncViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CloudSettingsForegroundSyncViewModel.class)
    public abstract ViewModel binds(CloudSettingsForegroundSyncViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CloudSettingsForegroundSyncViewModel.class)
    public static boolean provide() {
      // Always true, so this map entry carries nothing beyond its key.
      return true;
    }
  }
}
