package shapetools

import tools.ShapeTool

/**
 * The photo markup tool that draws angles.
 */
class AngleTool : ShapeTool()
