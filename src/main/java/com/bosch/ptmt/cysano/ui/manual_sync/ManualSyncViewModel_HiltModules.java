package com.bosch.ptmt.cysano.ui.manual_sync;

import androidx.lifecycle.ViewModel;

public final class ManualSyncViewModel_HiltModules {
  private ManualSyncViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ManualSyncViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks ManualSyncViewModel as a Hilt view model in the key set (the lazy class key names it).
     */
    public static boolean provide() {
      return true;
    }
  }
}
