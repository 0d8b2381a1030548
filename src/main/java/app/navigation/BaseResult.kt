package app.navigation

/**
 * Base class for results of navigating to results.
 */
open class BaseResult
