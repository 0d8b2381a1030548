package shapetools

import tools.ShapeTool

/**
 * The photo markup tool that draws rectangles.
 */
class RectangleTool : ShapeTool()
