package shapetools

import tools.ShapeTool

/**
 * The photo markup tool that draws text notes.
 */
class TextBoxTool : ShapeTool()
