/*
 * Immutable room description whose counts default to zero and flag to false, with only the
 * per-wall option list required.
 */
package app.model.testroom

data class TestRoom(
        val height: Double = 0.0,
        val doorsCount: Int = 0,
        val windowsCount: Int = 0,
        val isExtended: Boolean = false,
        val attachNodeCount: Int = 0,
        val attachSolneZaCount: Int = 0,
        val wallsOptions: List<Pair<Float, Boolean>>
)
