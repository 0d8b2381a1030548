/*
 * Fills DefaultObjectDimensionFragment's featureManager field from a Provider: create wraps the
 * provider, and injectMembers asks it for a FeatureManager and hands it to injectFeatureManager.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import com.bosch.ptmt.cysano.feature_manager.FeatureManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultObjectDimensionFragment_MembersInjector implements MembersInjector<DefaultObjectDimensionFragment> {
  private final Provider<FeatureManager> featureManagerProvider;

  private DefaultObjectDimensionFragment_MembersInjector(
      Provider<FeatureManager> featureManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public void injectMembers(DefaultObjectDimensionFragment instance) {
    // A value is fetched from the provider on every call, so each injected instance gets whatever
    // the provider returns at that moment.
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  public static MembersInjector<DefaultObjectDimensionFragment> create(
      Provider<FeatureManager> featureManagerProvider) {
    return new DefaultObjectDimensionFragment_MembersInjector(featureManagerProvider);
  }

  // Assigns the field directly, so featureManager must stay non-private and visible from this
  // package.
  public static void injectFeatureManager(DefaultObjectDimensionFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
