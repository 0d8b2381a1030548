package com.bosch.ptmt.cysano.ui.activity.gallenex;

import androidx.lifecycle.ViewModel;

public final class GalleNexViewModel_HiltModules {
  private GalleNexViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GalleNexViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks GalleNexViewModel as a Hilt view model in the key set (the lazy class key names it).
     */
    public static boolean provide() {
      return true;
    }
  }
}
