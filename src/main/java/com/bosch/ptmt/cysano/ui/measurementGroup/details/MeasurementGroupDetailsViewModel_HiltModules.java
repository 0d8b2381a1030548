/*
 * Registers MeasurementGroupDetailsViewModel in two Dagger map multibindings keyed lazily by its class.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to
 * true to mark that the key is present.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MeasurementGroupDetailsViewModel_HiltModules {
  private MeasurementGroupDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MeasurementGroupDetailsViewModel.class)
    public abstract ViewModel binds(MeasurementGroupDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MeasurementGroupDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
