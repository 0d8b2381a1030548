/*
 * Dagger factory for UndoManager: create returns one shared factory, built lazily by the holder
 * class, while every get builds a new manager.
 */
package com.bosch.ptmt.cysano.utils;

import app.util.UndoManager;
import dagger.internal.Factory;

public final class UndoManager_Factory implements Factory<UndoManager> {
  @Override
  public UndoManager get() {
    return newInstance();
  }

  public static UndoManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UndoManager newInstance() {
    return new UndoManager();
  }

  private static final class InstanceHolder {
    static final UndoManager_Factory INSTANCE = new UndoManager_Factory();
  }
}
