/*
 * Supplies PDFRepositoryImpl objects to Dagger: create keeps a Context provider, and every get()
 * resolves a Context and passes it to newInstance.
 */
package com.bosch.ptmt.cysano.data.repository.pdf;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PDFRepositoryImpl_Factory implements Factory<PDFRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private PDFRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PDFRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static PDFRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new PDFRepositoryImpl_Factory(contextProvider);
  }

  /**
   * Usable directly when a Context is already at hand; it returns a fresh repository on each call.
   */
  public static PDFRepositoryImpl newInstance(Context context) {
    return new PDFRepositoryImpl(context);
  }
}
