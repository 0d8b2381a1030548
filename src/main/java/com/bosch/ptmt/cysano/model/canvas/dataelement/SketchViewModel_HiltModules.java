/*
 * Hilt module pair for SketchViewModel: KeyModule returns its fully qualified class name as a
 * string key, and BindsModule binds it as a ViewModel.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement;

import androidx.lifecycle.ViewModel;

public final class SketchViewModel_HiltModules {
  private SketchViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.bosch.ptmt.cysano.model.canvas.dataelement.SketchViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SketchViewModel vm);
  }
}
