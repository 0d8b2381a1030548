/*
 * A Dagger members injector for the drawing fragment. injectMembers takes a fresh UndoManager from
 * the provider on every call and writes it into the fragment's undoManager field through the
 * static injectUndoManager helper. The create factory is the only way to build one, because the
 * constructor is private.
 */
package com.bosch.ptmt.cysano.ui.drawing;

import app.util.UndoManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DrawingViewFragment_MembersInjector implements MembersInjector<DrawingViewFragment> {
  private final Provider<UndoManager> undoManagerProvider;

  private DrawingViewFragment_MembersInjector(Provider<UndoManager> undoManagerProvider) {
    this.undoManagerProvider = undoManagerProvider;
  }

  @Override
  public void injectMembers(DrawingViewFragment instance) {
    injectUndoManager(instance, undoManagerProvider.get());
  }

  public static MembersInjector<DrawingViewFragment> create(
      Provider<UndoManager> undoManagerProvider) {
    return new DrawingViewFragment_MembersInjector(undoManagerProvider);
  }

  // Assigns the field directly, replacing any earlier value, and does not check for null.
  public static void injectUndoManager(DrawingViewFragment instance, UndoManager undoManager) {
    instance.undoManager = undoManager;
  }
}
