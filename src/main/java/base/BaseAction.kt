package base

/**
 * Base of the app's actions; an action holds what it works on and adds its own members.
 */
abstract class BaseAction
