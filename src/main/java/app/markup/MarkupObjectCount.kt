/*
 * Holds markup counts for arrows, rectangles, angles and text, each plain and attached, all
 * defaulting to zero.
 */
package app.markup

data class TestSolneZaObjectCount(
    val arrowCount: Int = 0,
    val attachedArrowsCount: Int = 0,
    val rectangleCount: Int = 0,
    val attachedRectangleCount: Int = 0,
    val angleCount: Int = 0,
    val attachedAngleCount: Int = 0,
    val textCount: Int = 0,
    val attachedTextCount: Int = 0
)
