package com.bosch.ptmt.cysano.ui.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps on home and on the cards of home and trash that the home, trash and trial job tests share. */
object HomeTaps {

    /**
     * Creates a workspace as the user does: home's "+" ("Create new") opens the create sheet, whose "Workspace" opens
     * the new canvas in the sketch screen; back on home the user closes the sheet, which is still up, and home's list
     * shows the new workspace.
     */
    fun createWorkspace(home: HomeActivity) {
        val before = home.viewModel.getEntities().value.size
        Taps.tap("Create new")
        Taps.tap("Workspace")
        assertNotNull(HomeSteps.nextStarted(home, "com.bosch.ptmt.cysano.ui.sketch.SketchActivity"))
        HomeSteps.leaveHome()
        HomeSteps.backToHome()
        Taps.tap("Cancel")
        HomeSteps.waitFor { home.viewModel.getEntities().value.size > before }
    }

    /**
     * Opens home's search (its "Search" icon) and types [text] into the search field, which shows "Search" until
     * something is typed.
     */
    fun search(text: String) {
        Taps.tap("Search")
        val field = nodes().map { it.second }.firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.SetText) != null &&
                subtree(n).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Search" } }
        } ?: throw AssertionError("No search field shows 'Search'. On screen: ${Taps.texts()}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Taps.idle()
    }

    /** Whether a text or content description on screen is exactly [text]. */
    fun showsExactly(text: String): Boolean {
        Taps.idle()
        return text in Taps.texts()
    }

    /**
     * Taps the round "more" button ("More") of the project or canvas card that shows [cardLabel]: a finger's down and
     * up at the button's centre, through the card's window.
     */
    fun tapMoreOn(cardLabel: String) {
        val (host, card) = card(cardLabel)
        val button = subtree(card).drop(1).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("More")
        } ?: throw AssertionError("The card '$cardLabel' has no \"More\" button")
        val clickable = generateSequence(button) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        finger(host, listOf(clickable.boundsInWindow.center), ViewConfiguration.getTapTimeout() / 2L)
    }

    /**
     * Drags the card that shows [cardLabel] onto the card that shows [targetLabel] as a finger does: a long press on the
     * card's name, a move in small steps onto the target's name, and up.
     */
    fun drag(cardLabel: String, targetLabel: String) {
        val (host, from) = title(cardLabel, drawn = true)
        val to = title(targetLabel, drawn = true).second.boundsInWindow.center
        val start = from.boundsInWindow.center
        val path = listOf(start) + (1..10).map { start + (to - start) * (it / 10f) }
        finger(host, path, ViewConfiguration.getLongPressTimeout() + 200L)
    }

    /**
     * The text [cardLabel] of a card, with the Compose host that shows it, front window first, once it stands still (the
     * same place twice, a frame apart: a list's cards slide to their places). Frames are drawn as on a device: a list
     * starts sliding its cards only from a drawn frame (so a test that drags runs with native graphics).
     */
    private fun title(cardLabel: String, drawn: Boolean = false): Pair<View, SemanticsNode> {
        var last: Rect? = null
        repeat(14) {
            if (drawn) Taps.roots().forEach { Drawn.frame(it) }
            val now = nodes().firstOrNull { (_, n) -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == cardLabel } }
                ?: throw AssertionError("No card shows '$cardLabel'. On screen: ${Taps.texts()}")
            if (now.second.boundsInWindow == last) return now
            last = now.second.boundsInWindow
        }
        throw AssertionError("The card '$cardLabel' keeps moving")
    }

    /** The clickable card around the text [cardLabel], with the Compose host that shows it. */
    private fun card(cardLabel: String): Pair<View, SemanticsNode> {
        val (host, title) = title(cardLabel)
        val card = generateSequence(title) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: throw AssertionError("'$cardLabel' is on no clickable card")
        return host to card
    }

    /**
     * A finger on [host]'s window: down at the path's first point, held for [hold] ms, moved through the other points,
     * up at the last. Fails when another window lies in front of the point.
     */
    private fun finger(host: View, path: List<Offset>, hold: Long) {
        val root = host.rootView
        val at = IntArray(2).also { root.getLocationOnScreen(it) }
        val front = Taps.roots().takeWhile { it !== root }.firstOrNull { window ->
            val corner = IntArray(2).also { window.getLocationOnScreen(it) }
            val x = path.first().x + at[0] - corner[0]
            val y = path.first().y + at[1] - corner[1]
            x >= 0 && y >= 0 && x < window.width && y < window.height
        }
        if (front != null) throw AssertionError("The card's window is covered by the window $front")
        val down = SystemClock.uptimeMillis()
        send(root, down, MotionEvent.ACTION_DOWN, path.first())
        // Compose times a long press on the real clock (its delays run off the main looper, then resume on it): the
        // finger stays down for [hold] on both clocks, in steps.
        repeat((hold / 10).toInt() + 5) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        for (point in path.drop(1)) {
            send(root, down, MotionEvent.ACTION_MOVE, point)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        send(root, down, MotionEvent.ACTION_UP, path.last())
        Taps.idle()
    }

    private fun send(root: View, down: Long, action: Int, at: Offset) {
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0)
        root.dispatchTouchEvent(event)
        event.recycle()
    }

    /** The Compose nodes on screen with the view that hosts each, front window first. */
    private fun nodes(): List<Pair<View, SemanticsNode>> {
        Taps.idle()
        return Taps.roots().flatMap { descendants(it) }.filter { it.isShown }.filterIsInstance<ViewRootForTest>()
            .flatMap { host -> host.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).map { host.view to it } }
    }

    private fun subtree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { subtree(it) }

    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()
}
