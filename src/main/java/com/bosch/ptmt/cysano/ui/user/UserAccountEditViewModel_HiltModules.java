/*
 * Registers UserAccountEditViewModel with Hilt's view model maps. BindsModule maps its class key to
 * the injected instance as a ViewModel, and KeyModule puts true under the same key.
 */
package com.bosch.ptmt.cysano.ui.user;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserAccountEditViewModel_HiltModules {
  private UserAccountEditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UserAccountEditViewModel.class)
    public abstract ViewModel binds(UserAccountEditViewModel userAccountEditViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UserAccountEditViewModel.class)
    public static boolean provide() {
      // Constant value: the entry's meaning lies in its class key, not in the boolean.
      return true;
    }
  }
}
