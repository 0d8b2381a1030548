/*
 * Supplies EUDataActClientFactory objects for Dagger; having no dependencies, it needs no
 * providers.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EUDataActClientFactory_Factory implements Factory<EUDataActClientFactory> {
  @Override
  public EUDataActClientFactory get() {
    return newInstance();
  }

  public static EUDataActClientFactory_Factory create() {
    // Every call returns the same factory, created lazily when the holder class is first loaded.
    // get still builds a new EUDataActClientFactory each time.
    return InstanceHolder.INSTANCE;
  }

  public static EUDataActClientFactory newInstance() {
    return new EUDataActClientFactory();
  }

  private static final class InstanceHolder {
    static final EUDataActClientFactory_Factory INSTANCE = new EUDataActClientFactory_Factory();
  }
}
