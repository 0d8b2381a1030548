/*
 * Fills SketchFragment's undoManager field from a provider. injectMembers asks the provider for a
 * value on every call and passes it to the static injectUndoManager. That method writes the field
 * directly, so the field can be set without an injector instance. Instances are made only through
 * create, because the constructor is private.
 */
package com.bosch.ptmt.cysano.ui.sketch;

import app.util.UndoManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SketchFragment_MembersInjector implements MembersInjector<SketchFragment> {
    private final Provider<UndoManager> undoManagerProvider;

    private SketchFragment_MembersInjector(Provider<UndoManager> undoManagerProvider) {
        this.undoManagerProvider = undoManagerProvider;
    }

    @Override
    public void injectMembers(SketchFragment instance) {
        injectUndoManager(instance, undoManagerProvider.get());
    }

    public static MembersInjector<SketchFragment> create(Provider<UndoManager> undoManagerProvider) {
        return new SketchFragment_MembersInjector(undoManagerProvider);
    }

    @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.sketch.SketchFragment.undoManager")
    public static void injectUndoManager(SketchFragment instance, UndoManager undoManager) {
        instance.undoManager = undoManager;
    }
}
