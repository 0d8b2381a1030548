/*
 * Holds the fully qualified SketchViewModel class name as a string key. An unassigned static field
 * of that type keeps a typed reference to the class next to the key.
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
public final class SketchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static SketchViewModel keepFieldType;

    public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.sketch.SketchViewModel";
}
