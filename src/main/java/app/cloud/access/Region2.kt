/*
 * Declares two region constants, NA and WORLD, with no further members.
 */
package app.cloud.access

internal enum class Region2 {

    NA, WORLD
}
