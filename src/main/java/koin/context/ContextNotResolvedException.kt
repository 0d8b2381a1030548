/*
 * Koin error for an unresolved Context; it extends Throwable, so catch (e: Exception) misses it.
 */
package koin.context

class ContextNotResolvedException :
    Throwable("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.") {
}
