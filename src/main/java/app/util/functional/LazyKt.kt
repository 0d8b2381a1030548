package app.util.functional

import markers.NamedMarker

/*
 * Creates a [Lazy] whose thread-safety follows [mode]: 1 synchronized, 2 atomic, 3 unsynchronized.
 */
fun <T> lazy(mode: Int, initializer: () -> T): Lazy<T> =
    when (mode) {
        // Mode 2 may run the initializer more than once; modes other than 1 to 3 throw
        // NoWhenBranchMatchedException.
        1 -> SynchronizedLazyImpl(initializer)
        2 -> AtomicSafeLazy(initializer)
        3 -> UnsafeLazyImpl(initializer)
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * Creates a [Lazy] that computes its value under a lock on first access.
 */
public fun <T> synchronizedLazy(initializer: () -> T): SynchronizedLazyImpl<T> = SynchronizedLazyImpl(initializer)

/**
 * Shared marker named "NULL".
 */
public val UNINITIALIZED = NamedMarker("NULL")
