package app.util.functional

/**
 * Error carrying a message; [kind] is accepted but has no effect.
 */
class KotlinFatalError(message: String, kind: Int) : Error(message)
