/*
 * Registers DevicePageViewModel in Hilt's view-model maps with its class as a lazy key.
 * BindsModule maps that key to the instance as a ViewModel, and KeyModule maps the same key to
 * true.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DevicePageViewModel_HiltModules {
  private DevicePageViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DevicePageViewModel.class)
    public abstract ViewModel binds(DevicePageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DevicePageViewModel.class)
    public static boolean provide() {
      // Always true, so this map entry carries nothing beyond its key.
      return true;
    }
  }
}
