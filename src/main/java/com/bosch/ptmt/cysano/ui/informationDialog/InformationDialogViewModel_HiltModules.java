/*
 * Registers InformationDialogViewModel in two class-keyed multibinding maps. BindsModule adds the
 * view model as a ViewModel entry, and KeyModule adds a boolean under the same key.
 */
package com.bosch.ptmt.cysano.ui.informationDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InformationDialogViewModel_HiltModules {
  private InformationDialogViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InformationDialogViewModel.class)
    public abstract ViewModel binds(InformationDialogViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InformationDialogViewModel.class)
    public static boolean provide() {
      // Always returns true, so entries in this map differ only by their keys.
      return true;
    }
  }
}
