/*
 * Hilt's modules for SplashViewModel: KeyModule marks the class as a Hilt view model (key set of
 * the activity-retained component), BindsModule puts its provider into the ViewModel component's
 * map under the same key.
 */
package com.bosch.ptmt.cysano.ui.splash;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SplashViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key set holds the class; the value only marks it as present.
     */
    public static boolean provide() {
      return true;
    }
  }
}
