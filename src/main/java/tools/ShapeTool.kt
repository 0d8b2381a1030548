package tools

/**
 * A drawing tool of the photo markup screen. The tool tabs make one of each kind; the screen keeps
 * the tool it is drawing with in a [actions.ToolAction].
 */
abstract class ShapeTool
