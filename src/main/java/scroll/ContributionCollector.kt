/*
 * Wraps one value tagged with an integer kind. Kinds 2, 3, 6 and 7 hold a component, an event
 * router, a text or a clock, while the capacity constructor holds a growable list under whatever
 * kind the caller passes. The add, size and toArray methods cast value to a list, so they work
 * only on collectors built with a capacity. toString returns the text only for kind 6.
 */
package scroll

import types.DefaultEntry
import ei.TimeSource
import fi.TimeUnitClock
import app.messaging.EventRouter
import q8.Component
import java.util.Collections
import java.util.concurrent.TimeUnit

class ContributionCollector {
    @JvmField
    var kind: Int

    @JvmField
    val value: Any?

    constructor(timeUnit: TimeUnit) : this(TimeUnitClock(TimeSource.DEFAULT, timeUnit))

    constructor(eventRouter: EventRouter) {
        kind = 3
        value = eventRouter
    }

    constructor(component: Component?) {
        kind = 2
        value = component
    }

    constructor(text: String?) {
        kind = 6
        value = text
    }

    // Kind 7 holds a clock in minutes, every other kind a default entry.
    constructor(kind: Int) : this(
        kind,
        if (kind != 7) DefaultEntry() else TimeUnitClock(TimeSource.DEFAULT, TimeUnit.MINUTES)
    )

    constructor(clock: TimeUnitClock?) {
        kind = 7
        value = clock
    }

    constructor(capacity: Int, kind: Int) {
        this.kind = kind
        value = ArrayList<Any?>(capacity)
    }

    private constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * Unlike addString, this accepts null contributions.
     */
    fun add2(contribution: Any?) {
        (value as ArrayList<Any?>).add(contribution)
    }

    /**
     * The list cast runs before the null check, so a collector that holds no list throws
     * ClassCastException even for a null contribution.
     */
    fun addString(contribution: String?) {
        val list = value as MutableList<Any?>
        if (contribution == null) {
            throw NullPointerException("Set contributions cannot be null")
        }
        list.add(contribution)
    }

    /**
     * Null is ignored. Arrays, collections, iterables and iterators are tested in that order, so a
     * collection goes through addAll rather than per-element adds, and an iterator is drained. For
     * example, spreading a 2-element array onto a 3-item list first reserves capacity for 5.
     */
    fun addSpread(contributions: Any?) {
        if (contributions == null) {
            return
        }
        when (contributions) {
            is Array<*> -> if (contributions.isNotEmpty()) {
                val list = value as ArrayList<Any?>
                list.ensureCapacity(list.size + contributions.size)
                Collections.addAll(list, *contributions)
            }
            is Collection<*> -> (value as ArrayList<Any?>).addAll(contributions)
            is Iterable<*> -> for (element in contributions) {
                (value as ArrayList<Any?>).add(element)
            }
            is Iterator<*> -> while (contributions.hasNext()) {
                (value as ArrayList<Any?>).add(contributions.next())
            }
            else -> throw UnsupportedOperationException("Don't know how to spread ${contributions.javaClass}")
        }
    }

    fun size(): Int {
        return (value as ArrayList<*>).size
    }

    fun toArray(array: Array<Any?>): Array<Any?> {
        return (value as ArrayList<Any?>).toArray(array)
    }

    override fun toString(): String {
        return when (kind) {
            6 -> value as String
            else -> super.toString()
        }
    }
}
