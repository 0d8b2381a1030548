/*
 * Opening a project from the canvas list: the same step as ProjectListNavigation (project name,
 * uuid and thumbnail to the project screen), under the name the list's click listener uses.
 */
package app.navigation

typealias ProjectNavigation = ProjectListNavigation
