/*
 * Dagger factory for ScreenshotManager. Each get call takes a Context from the provider and builds
 * a new ScreenshotManager, so instances are not shared. newInstance builds one directly from a
 * given Context without any provider.
 */
package com.bosch.ptmt.cysano.screenshot_manager;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenshotManager_Factory implements Factory<ScreenshotManager> {
  private final Provider<Context> contextProvider;

  private ScreenshotManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenshotManager get() {
    return newInstance(contextProvider.get());
  }

  public static ScreenshotManager_Factory create(Provider<Context> contextProvider) {
    return new ScreenshotManager_Factory(contextProvider);
  }

  public static ScreenshotManager newInstance(Context context) {
    return new ScreenshotManager(context);
  }
}
