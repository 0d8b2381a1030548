package actions

import tools.ShapeTool

/**
 * The tool the photo markup screen draws with, and the descriptor that names it. The screen
 * compares [Descriptor.name] with the tags of its tool tabs ("Select", "Line", "Rectangle",
 * "Angle", "TextBox").
 */
class ToolAction(val tool: ShapeTool, val descriptor: Descriptor) {

    /**
     * @param name the tag the tool is registered under
     * @param previousName the tag that was active before this tool ("None" for a fresh tool)
     * @param toolClass the class of [tool]
     */
    class Descriptor(val name: String, val previousName: String, val toolClass: Class<out ShapeTool>)
}
