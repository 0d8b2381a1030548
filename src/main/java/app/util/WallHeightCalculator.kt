package app.util

/**
 * Where a new door goes on a wall (its height fixed by the floor): DoorPlacement under the name
 * the wall screens use.
 */
typealias WallHeightCalculator = DoorPlacement
