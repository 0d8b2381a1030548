/*
 * Registers BottomSheetViewModel with Hilt's view model maps. BindsModule maps its class key to the injected
 * instance as a ViewModel, and KeyModule puts true under the same key.
 */
package com.bosch.ptmt.cysano.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BottomSheetViewModel_HiltModules {
  private BottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BottomSheetViewModel.class)
    public abstract ViewModel binds(BottomSheetViewModel bottomSheetViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BottomSheetViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
