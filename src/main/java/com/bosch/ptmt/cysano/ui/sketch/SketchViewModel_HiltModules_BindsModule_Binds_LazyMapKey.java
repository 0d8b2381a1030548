/*
 * Holds the fully qualified SketchViewModel class name as a string key. An unassigned static field
 * of that type keeps a typed reference to the class alongside it.
 */
package com.bosch.ptmt.cysano.ui.sketch;

import dagger.hilt.codegen.OriginatingElement;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@OriginatingElement(
        topLevelClass = SketchViewModel.class
)
@QualifierMetadata
@DaggerGenerated
public final class SketchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static SketchViewModel keepFieldType;

    public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.sketch.SketchViewModel";
}
