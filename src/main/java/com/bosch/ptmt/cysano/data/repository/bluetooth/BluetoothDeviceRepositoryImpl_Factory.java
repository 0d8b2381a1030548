/*
 * Builds BluetoothDeviceRepositoryImpl by constructor injection alone, taking a Context and a Gson
 * from two providers on every get call. Unlike the door and line factories, it injects no
 * inherited fields afterwards.
 */
package com.bosch.ptmt.cysano.data.repository.bluetooth;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BluetoothDeviceRepositoryImpl_Factory implements Factory<BluetoothDeviceRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private BluetoothDeviceRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BluetoothDeviceRepositoryImpl get() {
    // Each get constructs a new repository; nothing here caches it.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static BluetoothDeviceRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new BluetoothDeviceRepositoryImpl_Factory(contextProvider, gsonProvider);
  }

  public static BluetoothDeviceRepositoryImpl newInstance(Context context, Gson gson) {
    return new BluetoothDeviceRepositoryImpl(context, gson);
  }
}
