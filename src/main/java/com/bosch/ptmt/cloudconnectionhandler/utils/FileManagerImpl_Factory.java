/*
 * Hands out FileManagerImpl objects for Dagger. The single factory lives in a holder class
 * initialized on the first create() call, and every get() constructs a new FileManagerImpl.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils;

import dagger.internal.Factory;

public final class FileManagerImpl_Factory implements Factory<FileManagerImpl> {
  @Override
  public FileManagerImpl get() {
    return newInstance();
  }

  public static FileManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileManagerImpl newInstance() {
    return new FileManagerImpl();
  }

  private static final class InstanceHolder {
    static final FileManagerImpl_Factory INSTANCE = new FileManagerImpl_Factory();
  }
}
