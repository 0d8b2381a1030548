package app.navigation

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for
 * events like navigation and Snackbar messages.
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue().
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {

    /**
     * Tracks the wrappers per owner so setValue can mark every live observer as pending.
     */
    private val observersByOwner = ConcurrentHashMap<LifecycleOwner, MutableSet<SingleEventObserver<in T>>>()

    @MainThread
    public override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Each registration gets its own wrapper, so the same observer added twice receives each
        // value twice.
        val wrappedObserver = SingleEventObserver(observer)
        val observers = observersByOwner[owner]
        // Creates the set on the first registration for this owner.
        observers?.add(wrappedObserver)
            ?: observersByOwner.put(owner, mutableSetOf(wrappedObserver))
        super.observe(owner, wrappedObserver)
    }

    /**
     * LiveData passes the wrapper here itself when an owner is destroyed. Owners whose last
     * wrapper goes are dropped from the map.
     */
    public override fun removeObserver(observer: Observer<in T>) {
        if (observer !is SingleEventObserver<*>) {
            observersByOwner.values.flatMap { set -> set.filter { it.wraps(observer) } }
                .forEach { removeObserver(it) }
            return
        }
        observersByOwner.forEach { entry ->
            if (entry.value.remove(observer as SingleEventObserver<T>)) {
                if (entry.value.isEmpty()) {
                    observersByOwner.remove(entry.key)
                }
            }
        }
        super.removeObserver(observer)
    }

    public override fun removeObservers(owner: LifecycleOwner) {
        observersByOwner.remove(owner)
        super.removeObservers(owner)
    }

    /**
     * All wrappers are flagged before dispatch. Each one then delivers the value at most once. A
     * wrapper created later starts with pending false and never receives the earlier value.
     */
    @MainThread
    public override fun setValue(newValue: T?) {
        observersByOwner.forEach { entry ->
            entry.value.forEach { observer ->
                observer.pending.set(true)
            }
        }
        super.setValue(newValue)
    }

    private class SingleEventObserver<T>(private val observer: Observer<T>) : Observer<T> {

        val pending = AtomicBoolean(false)

        fun wraps(other: Observer<*>): Boolean = observer === other

        override fun onChanged(value: T) {
            // Clears the flag atomically, so a redelivery of the same value, for example after
            // rotation, is swallowed.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }
}
