/*
 * Registers WallViewModel under its class key in two maps: KeyModule adds a true flag, and
 * BindsModule binds the WallViewModel instance as a ViewModel, so a lookup by class can both test
 * membership and obtain the instance.
 */
package com.bosch.ptmt.cysano.ui.wall;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WallViewModel_HiltModules {
  private WallViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WallViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WallViewModel.class)
    public abstract ViewModel binds(WallViewModel vm);
  }
}
