/*
 * Registers BluetoothDialogViewModel in two Dagger map multibindings under the same lazy class
 * key: BindsModule maps the key to the view model as a ViewModel, and KeyModule maps it to true.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BluetoothDialogViewModel_HiltModules {
  private BluetoothDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BluetoothDialogViewModel.class)
    public abstract ViewModel binds(BluetoothDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BluetoothDialogViewModel.class)
    public static boolean provide() {
      // Always true; the entry carries no other value.
      return true;
    }
  }
}
