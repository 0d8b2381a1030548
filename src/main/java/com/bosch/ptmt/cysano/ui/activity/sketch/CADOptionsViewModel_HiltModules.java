package com.bosch.ptmt.cysano.ui.activity.sketch;

import androidx.lifecycle.ViewModel;

public final class CADOptionsViewModel_HiltModules {
  private CADOptionsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CADOptionsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks CADOptionsViewModel as a Hilt view model in the key set (the lazy class key names it).
     */
    public static boolean provide() {
      return true;
    }
  }
}
