/*
 * Registers MeasurementGroupsViewModel in two Dagger map multibindings keyed lazily by its class.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to
 * true to mark that the key is present.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.group;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MeasurementGroupsViewModel_HiltModules {
  private MeasurementGroupsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MeasurementGroupsViewModel.class)
    public abstract ViewModel binds(MeasurementGroupsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MeasurementGroupsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
