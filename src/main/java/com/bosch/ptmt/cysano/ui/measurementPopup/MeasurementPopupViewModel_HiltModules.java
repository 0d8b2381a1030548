/*
 * Registers MeasurementPopupViewModel with the dependency graph through two modules keyed by the
 * same class. BindsModule maps it into a ViewModel map, and KeyModule adds a constant true entry
 * under that key.
 */
package com.bosch.ptmt.cysano.ui.measurementPopup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MeasurementPopupViewModel_HiltModules {
  private MeasurementPopupViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MeasurementPopupViewModel.class)
    public abstract ViewModel binds(MeasurementPopupViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MeasurementPopupViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
