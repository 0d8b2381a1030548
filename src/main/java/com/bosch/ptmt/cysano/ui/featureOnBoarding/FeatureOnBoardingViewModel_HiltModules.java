/*
 * Registers FeatureOnBoardingViewModel in two class-keyed multibinding maps. BindsModule adds the
 * view model as a ViewModel entry, and KeyModule adds a boolean under the same key.
 */
package com.bosch.ptmt.cysano.ui.featureOnBoarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeatureOnBoardingViewModel_HiltModules {
  private FeatureOnBoardingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FeatureOnBoardingViewModel.class)
    public abstract ViewModel binds(FeatureOnBoardingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeatureOnBoardingViewModel.class)
    public static boolean provide() {
      // Always returns true, so entries in this map differ only by their keys.
      return true;
    }
  }
}
