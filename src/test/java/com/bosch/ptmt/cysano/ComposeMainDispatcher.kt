package com.bosch.ptmt.cysano

import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Compose's main-thread dispatcher, which runs recomposition and frames for every Compose window, is made once per JVM
 * and keeps the Choreographer of the test that made it, while Robolectric gives each test a new one; and a dispatch
 * still posted when a test ends is dropped with that test's looper queue, which leaves the dispatcher waiting for it
 * for good. Later tests then see no Compose screen change after its first composition. So after each test the main
 * looper runs what is due (the posted dispatch among it), and before each test the dispatcher and its frame clock are
 * pointed at this test's Choreographer, the frame callbacks of the last test's windows are dropped, and it no longer
 * waits for a dispatch that was dropped.
 */
object ComposeMainDispatcher {
    fun flush() = shadowOf(Looper.getMainLooper()).idle()

    fun reset() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val choreographer = Choreographer.getInstance()
        set(dispatcher, "choreographer", choreographer)
        set(dispatcher.frameClock, "choreographer", choreographer)
        (get(dispatcher, "toRunOnFrame") as MutableList<*>).clear()
        set(dispatcher, "scheduledFrameDispatch", false)
        // A dispatch posted after the last test's flush (by a coroutine resumed on another thread) was dropped with that
        // test's looper queue, which leaves the dispatcher waiting for it for good: its tasks, the global snapshot
        // manager's among them, are dispatched anew on this test's looper.
        synchronized(get(dispatcher, "lock")!!) { set(dispatcher, "scheduledTrampolineDispatch", false) }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    private fun field(target: Any, name: String) = target.javaClass.getDeclaredField(name).apply { isAccessible = true }

    private fun get(target: Any, name: String): Any? = field(target, name).get(target)

    private fun set(target: Any, name: String, value: Any) = field(target, name).set(target, value)
}
