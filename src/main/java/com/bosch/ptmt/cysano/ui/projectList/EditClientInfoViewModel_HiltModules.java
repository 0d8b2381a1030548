package com.bosch.ptmt.cysano.ui.projectList;

import androidx.lifecycle.ViewModel;

public final class EditClientInfoViewModel_HiltModules {
  private EditClientInfoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EditClientInfoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks EditClientInfoViewModel as a Hilt view model in the key set (the lazy class key names it).
     */
    public static boolean provide() {
      return true;
    }
  }
}
