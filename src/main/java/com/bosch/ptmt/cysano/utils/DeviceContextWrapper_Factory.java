/*
 * Dagger factory that builds a DeviceContextWrapper from the Context handed out by its provider;
 * create() wraps the provider, and newInstance() also lets callers build a wrapper from a Context
 * directly.
 */
package com.bosch.ptmt.cysano.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeviceContextWrapper_Factory implements Factory<DeviceContextWrapper> {
  private final Provider<Context> contextProvider;

  private DeviceContextWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceContextWrapper get() {
    // Reads the provider again on every call and returns a new wrapper each time, with no caching.
    return newInstance(contextProvider.get());
  }

  public static DeviceContextWrapper_Factory create(Provider<Context> contextProvider) {
    return new DeviceContextWrapper_Factory(contextProvider);
  }

  public static DeviceContextWrapper newInstance(Context context) {
    return new DeviceContextWrapper(context);
  }
}
