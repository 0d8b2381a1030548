package app.util.functional

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A [Lazy] whose initializer may run on several threads at once;
 * the first value stored is the one kept.
 * @param initializer Computes the value on first access.
 */
class AtomicSafeLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {

    @Volatile
    private var initializer: (() -> T)? = initializer

    /**
     * TimeZoneNamePrinter marks "not computed yet"; any other value, null included, is the result.
     */
    @Volatile
    private var b: Any? = TimeZoneNamePrinter

    override val value: T
        get() {
            val s = b
            if (s !== TimeZoneNamePrinter) {
                @Suppress("UNCHECKED_CAST")
                return s as T
            }

            val init = initializer
            if (init != null) {
                // Several threads may run the initializer at once; only the first compareAndSet
                // wins.
                val v1 = init()
                // Store the value only if no other thread has stored one yet.
                if (!UPDATER.compareAndSet(this, TimeZoneNamePrinter, v1)) {
                    // This thread lost the race, so it returns the value the winner stored.
                    @Suppress("UNCHECKED_CAST")
                    return UPDATER.get(this) as T
                } else {
                    // The initializer is dropped so whatever it captured can be collected.
                    initializer = null
                    return v1
                }
            }
            // Another thread stored the value and cleared initializer, so b already holds the
            // result.
            @Suppress("UNCHECKED_CAST")
            return b as T
        }

    override fun isInitialized(): Boolean = b !== TimeZoneNamePrinter

    override fun toString(): String =
        if (b !== TimeZoneNamePrinter) value.toString() else "Lazy value not initialized yet."

    companion object {
        /**
         * "b" must match the property name, or creating the updater fails.
         */
        private val UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            AtomicSafeLazy::class.java,
            Any::class.java,
            "b"
        )
    }
}
