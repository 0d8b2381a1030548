/*
 * Provides the view model's key string. get and the static provide both return
 * KeyModule.provide(), checked for null by Preconditions. create returns the single instance built
 * when InstanceHolder is first loaded.
 */
package com.bosch.ptmt.cysano.model.project;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class ProjectViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProjectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = ProjectViewModel_HiltModules.KeyModule.provide();
    // Throws at once if the key is null rather than passing null on.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final ProjectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProjectViewModel_HiltModules_KeyModule_ProvideFactory();

    public static ProjectViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
