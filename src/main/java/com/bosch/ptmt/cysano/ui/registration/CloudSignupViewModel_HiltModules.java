/*
 * Registers CloudSignupViewModel with Hilt's view model maps. BindsModule maps its class key to
 * the injected instance as a ViewModel, and KeyModule puts true under the same key.
 */
package com.bosch.ptmt.cysano.ui.registration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CloudSignupViewModel_HiltModules {
  private CloudSignupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CloudSignupViewModel.class)
    public abstract ViewModel binds(CloudSignupViewModel cloudSignupViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CloudSignupViewModel.class)
    public static boolean provide() {
      // Constant value: the entry's meaning lies in its class key, not in the boolean.
      return true;
    }
  }
}
