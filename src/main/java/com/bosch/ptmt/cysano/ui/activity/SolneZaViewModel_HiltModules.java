package com.bosch.ptmt.cysano.ui.activity;

import androidx.lifecycle.ViewModel;

public final class SolneZaViewModel_HiltModules {
  private SolneZaViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SolneZaViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks SolneZaViewModel as a Hilt view model in the key set (the lazy class key names it).
     */
    public static boolean provide() {
      return true;
    }
  }
}
