package startup

/**
 * Lock object for one-time start-up work (Koin start) that other code may trigger at the same time.
 */
object StartupLock
