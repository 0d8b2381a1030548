package shapetools

import tools.ShapeTool

/**
 * The photo markup tool that draws lines.
 */
class LineTool : ShapeTool()
