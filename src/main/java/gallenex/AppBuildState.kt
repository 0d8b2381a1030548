/*
 * Holds the build type choices and the selected position among them.
 */
package gallenex

data class AppBuildState(val buildTypes: List<String>, val selectedBuildTypePosition: Int)
