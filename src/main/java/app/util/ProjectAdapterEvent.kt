package app.util

/**
 * Event posted when the project list adapter's items changed.
 */
class ProjectAdapterEvent
