/*
 * Supplies GlobalEventTracker objects to Dagger. create() returns one shared factory kept in a
 * lazily loaded holder class, while get() and newInstance() build a new tracker on every call.
 */
package com.bosch.ptmt.cloudconnectionhandler.globalEvents;

import dagger.internal.Factory;

public final class GlobalEventTracker_Factory implements Factory<GlobalEventTracker> {
  @Override
  public GlobalEventTracker get() {
    return newInstance();
  }

  public static GlobalEventTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlobalEventTracker newInstance() {
    return new GlobalEventTracker();
  }

  private static final class InstanceHolder {
    static final GlobalEventTracker_Factory INSTANCE = new GlobalEventTracker_Factory();
  }
}
