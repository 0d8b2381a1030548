/*
 * The wall screen's events form a sealed hierarchy, so a when over them can be exhaustive without
 * an else branch.
 */
package com.bosch.ptmt.cysano.ui.wall

sealed class WallViewUiEvents {
    object UniversalWallObjectPlacementUpdate: WallViewUiEvents()
    object DuplicateUniversalWallObject: WallViewUiEvents()
    object ObjectAdded : WallViewUiEvents()
    object DuplicateWindow : WallViewUiEvents()
    object DuplicateDoor : WallViewUiEvents()
    object RotateDoor : WallViewUiEvents()
    object DeleteObject : WallViewUiEvents()
    object RenameInputDismissed : WallViewUiEvents()
    /**
     * Carries the object type to add; events with equal types compare equal.
     */
    data class AddObjectToWall(val objectType: String) : WallViewUiEvents()
    /**
     * Unlike AddObjectToWall, the type here may be null.
     */
    data class ChangeWallObjectType(val objectType: String?) : WallViewUiEvents()
}
