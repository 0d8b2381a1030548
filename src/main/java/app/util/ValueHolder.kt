/*
 * Gives every subclass a public PlacementFinder built with true.
 */
package app.util

import app.sketch.PlacementFinder

abstract class ValueHolder<T> {
    public val store = PlacementFinder(true)
}
