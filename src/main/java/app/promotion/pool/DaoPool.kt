package app.promotion.pool

import app.listener.Listener
import app.messaging.CloudProjectRepository
import java.util.ArrayDeque
import java.util.Locale
import java.util.Queue
import net.time4j.calendar.KoreanCalendar
import sh.b0_2
import sh.n
import sh.s_2
import sh.v_2
import sh.w_2

abstract class DaoPool : s_2 {

    /** The listener, the pool queue or the calendar class, depending on the constructor used. */
    @JvmField
    val content: Any

    constructor(listener: Listener) {
        content = listener
    }

    final override fun a(): b0_2 = b0_2.a

    final override fun b(): v_2? = null

    /** Looks up the name under the key "F(x)" in the chinese bundle, else in the generic one. */
    final override fun c(date: w_2, locale: Locale): String {
        // The key uses the lowercased first letter of the name, so a name starting with "M" gives
        // "F(m)". date must be a th.e_2.
        val word = "F(" + th.e_2.g((date as th.e_2).a).name[0].lowercaseChar() + ")"
        val bundle1 = rh.a_2.a("chinese", locale)
        val bundle = if (bundle1.a(word)) bundle1 else rh.a_2.a("generic", locale)

        return bundle.c(word)
    }

    final override fun d(): Int = 100

    final override fun e(obj: Any?, context: sh.c?): n? = obj as ph.e_2?

    /** Takes an object from the pool, creating a new one when the pool is empty. */
    fun obtain(): PooledObject? {
        // Only the no-argument constructor stores a queue; instances built by the other
        // constructors throw ClassCastException here and in offer.
        val pooled = (content as Queue<PooledObject?>).poll()
        return pooled ?: create()
    }

    /** Returns an object to the pool unless it already holds 20. */
    fun offer(item: PooledObject?) {
        val queue = content as Queue<PooledObject?>
        // Keeps at most 20 objects, the same as the initial capacity, and drops the rest.
        // ArrayDeque rejects null, so item must be non-null.
        if (queue.size < 20) {
            queue.offer(item)
        }
    }

    constructor() {
        // Read only so that j7.m_2 is initialised first.
        j7.m_2.a
        content = ArrayDeque<PooledObject?>(20)
    }

    constructor(kind: Int) {
        content = KoreanCalendar::class.java
    }

    abstract fun create(): PooledObject?

    abstract fun configure(target: CloudProjectRepository?)
}
