/*
 * Registers FirmwareViewModel in two maps keyed lazily by its class. KeyModule adds a true entry
 * marking the class, and BindsModule binds the instance as a ViewModel under the same key.
 */
package com.bosch.ptmt.cysano.ui.fota;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FirmwareViewModel_HiltModules {
  private FirmwareViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        FirmwareViewModel.class
    )
    public static boolean provide() {
      // The value is always true; the map key, not the value, carries the information.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        FirmwareViewModel.class
    )
    public abstract ViewModel binds(FirmwareViewModel vm);
  }
}
