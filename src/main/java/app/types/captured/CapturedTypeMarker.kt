/*
 * Marks a type constructor built from a captured projection and exposes that projection.
 */
package app.types.captured

import types.TypeConstructor
import types.TypeProjection
import typesystem.TypeMarker

interface CapturedTypeMarker : TypeConstructor, TypeMarker {
    val projection: TypeProjection
}
