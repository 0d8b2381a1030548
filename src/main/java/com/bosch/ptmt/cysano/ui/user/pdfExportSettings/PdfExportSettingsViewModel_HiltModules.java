/*
 * Registers PdfExportSettingsViewModel in Hilt's view-model maps under one lazy class key:
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to a
 * boolean.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PdfExportSettingsViewModel_HiltModules {
  private PdfExportSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PdfExportSettingsViewModel.class)
    public abstract ViewModel binds(PdfExportSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the entry carries nothing beyond its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PdfExportSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
