/*
 * Binds ProjectViewModel as a ViewModel and supplies its key, which is its fully qualified class
 * name; both holders have private constructors and are never instantiated.
 */
package com.bosch.ptmt.cysano.model.project;

import androidx.lifecycle.ViewModel;

public final class ProjectViewModel_HiltModules {
  private ProjectViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProjectViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.bosch.ptmt.cysano.model.project.ProjectViewModel";
    }
  }
}
