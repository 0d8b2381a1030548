/*
 * Registers AppIntroViewModel with Hilt's view model maps. BindsModule maps its class key to the injected
 * instance as a ViewModel, and KeyModule puts true under the same key.
 */
package com.bosch.ptmt.cysano.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppIntroViewModel_HiltModules {
  private AppIntroViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppIntroViewModel.class)
    public abstract ViewModel binds(AppIntroViewModel appIntroViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppIntroViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
