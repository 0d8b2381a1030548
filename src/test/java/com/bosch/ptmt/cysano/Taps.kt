package com.bosch.ptmt.cysano

import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect as ComposeRect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.toSize
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Touches what the screen shows, as a user does: a view or a Compose node found by its text or content description, in
 * every window the app has open (activities, dialogs, bottom sheets), front window first. A touch is a finger's down and
 * up at the centre of what shows the word, sent through its window: what a user can't touch there (disabled, no area on
 * screen, covered by a view, a Compose surface or a window) fails the test. After each step the main looper runs for
 * [settle] (Compose frames run as the clock moves).
 */
object Taps {
    var settle: Duration = Duration.ofMillis(300)

    /**
     * Touches what shows [label] as a finger does: an exact match first, else one that contains it. The finger goes
     * down and up at the centre of the word's view or node on screen (inside its clickable: a list's row), through the
     * window, so only a shown, enabled element with an area that nothing covers is reached; what lies on top at that
     * point (another view, another window) gets the touch, as on a device, and a covered or disabled element fails here.
     */
    fun tap(label: String) = touch(label, ViewConfiguration.getTapTimeout() / 2L)

    /** A long press on what shows [label]: the finger stays down past the long-press timeout. */
    fun longPress(label: String) = touch(label, ViewConfiguration.getLongPressTimeout() + 200L)

    /** Touches the given view (one that shows no word, e.g. a canvas's own control) the way [tap] does. */
    fun tap(view: View) = pressWhenSettled(ViewConfiguration.getTapTimeout() / 2L) {
        clickableAround(view, view.toString()).let { Aim(rootOf(it), centreOf(it), it) }
    }

    /** Fails unless a finger on what shows [label] would reach it, as [tap] checks (shown, enabled, uncovered), without pressing. */
    fun checkReaches(label: String) {
        idle()
        checkOnTop(aimAt(label))
    }

    /**
     * Touches [words] inside the text view that shows [label] (a link within a sentence): the finger goes to the centre
     * of those words where the view's layout draws them (their part on the first line they take), through the window as
     * [tap] does.
     */
    fun tapWords(label: String, words: String) = pressWhenSettled(ViewConfiguration.getTapTimeout() / 2L) {
        val view = views().filterIsInstance<TextView>().firstOrNull { labelOf(it) == label && it.text.contains(words) }
            ?: throw AssertionError("Nothing shows '$words' in '$label'. On screen: ${texts()}")
        val target = clickableAround(view, label)
        val layout = view.layout ?: throw AssertionError("'$label' is not laid out")
        val start = view.text.indexOf(words)
        val line = layout.getLineForOffset(start)
        val end = start + words.length
        val right = if (layout.getLineForOffset(end) == line) layout.getPrimaryHorizontal(end) else layout.getLineRight(line)
        val corner = IntArray(2).also { view.getLocationInWindow(it) }
        val x = corner[0] + view.totalPaddingLeft - view.scrollX + (layout.getPrimaryHorizontal(start) + right) / 2
        val y = corner[1] + view.totalPaddingTop - view.scrollY + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2
        Aim(rootOf(target), Point(x.toInt(), y), target)
    }

    private fun touch(label: String, hold: Long) = pressWhenSettled(hold) { aimAt(label) }

    /** Where a finger meant for an element goes: a point of [root]'s window, and the view that should take it. */
    private data class Aim(val root: View, val at: Point, val expected: View)

    /**
     * Presses where [aim] points once the element stands still (the same point twice, a frame apart), as a user waits
     * for a sheet to slide in; up to about 4 s, after which the last reason it can't be touched fails the test.
     */
    private fun pressWhenSettled(hold: Long, aim: () -> Aim) {
        idle()
        var last: Aim? = null
        var failure: AssertionError? = null
        repeat(14) {
            val now = try {
                aim().also { checkOnTop(it) }
            } catch (e: AssertionError) {
                failure = e
                null
            }
            if (now != null && now == last) return press(now, hold)
            // Compose's delays run on a real clock (a bar that fades in after a pause): the user's wait takes real time too.
            if (now == null) Thread.sleep(50)
            last = now
            idle()
        }
        throw failure ?: AssertionError("The element keeps moving: $last")
    }

    /**
     * Aims at what shows [label], front window first: an exact match before one that contains it, and where a word shows
     * twice in a window (a sheet's title and its button), the one a user can press.
     */
    private fun aimAt(label: String): Aim {
        val windows = roots().map { root -> descendants(root).filter { it.isShown } }
        for (exact in listOf(true, false)) {
            val matches = { text: String -> if (exact) text == label else text.contains(label) }
            for (shown in windows) {
                val views = shown.filter { view -> labelOf(view)?.let(matches) == true }
                val nodes = shown.filterIsInstance<ViewRootForTest>()
                    .flatMap { host -> host.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).map { host.view to it } }
                    .filter { (_, node) -> labelsOf(node).any(matches) && !isTransparent(node) }
                // A sheet parked off screen, or a pager's next page, may show the same word: the one with an area on
                // screen is what a user sees.
                views.firstOrNull { isInClickable(it) && it.getGlobalVisibleRect(Rect()) }?.let { return aimAtView(it, label) }
                nodes.firstOrNull { isInClickable(it.second) && it.second.boundsInWindow.width >= 1f && it.second.boundsInWindow.height >= 1f }
                    ?.let { return aimAtNode(it.first, it.second, label) }
                views.firstOrNull { isInClickable(it) }?.let { return aimAtView(it, label) }
                nodes.firstOrNull { isInClickable(it.second) }?.let { return aimAtNode(it.first, it.second, label) }
                views.firstOrNull()?.let { return aimAtView(it, label) }
                nodes.firstOrNull()?.let { return aimAtNode(it.first, it.second, label) }
            }
        }
        throw AssertionError("Nothing shows '$label'. On screen: ${texts()}")
    }

    /** The finger goes to the view that shows the word (a list's row, not the centre of the list that takes the touch). */
    private fun aimAtView(view: View, label: String): Aim = clickableAround(view, label).let {
        // A row of a list still opening (a popup's) has no area yet: the user waits for it, not touching the list.
        if (!view.getGlobalVisibleRect(Rect())) throw AssertionError("'$label' shows but has no area on screen yet: $view")
        Aim(rootOf(it), centreOf(view), it)
    }

    private fun aimAtNode(host: View, node: SemanticsNode, label: String): Aim {
        // A card that takes taps through its own gesture detector (pointerInput) says so in no semantics: the finger
        // then lands on the word itself, and the test's next check finds whether anything took it.
        val clickable = generateSequence(node) { it.parent }.firstOrNull {
            it.config.getOrNull(SemanticsActions.OnClick) != null || it.config.getOrNull(SemanticsActions.OnLongClick) != null
        } ?: node
        if (clickable.config.getOrNull(SemanticsProperties.Disabled) != null) throw AssertionError("'$label' shows but is disabled")
        val whole = ComposeRect(clickable.positionInRoot, clickable.size.toSize())
        if (clickable.size.width == 0 || clickable.size.height == 0) throw AssertionError("'$label' shows but has no size")
        if (!clickable.boundsInRoot.contains(whole.center)) {
            // Partly or wholly scrolled out of its list or page: the user scrolls it into view first.
            val scrollable = generateSequence(clickable.parent) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            if (scrollable != null) {
                val offset = whole.center - scrollable.boundsInRoot.center
                scrollable.config[SemanticsActions.ScrollBy].action!!.invoke(offset.x, offset.y)
                throw AssertionError("'$label' was scrolled into view")
            }
        }
        val area = node.boundsInWindow.takeIf { it.width >= 1f && it.height >= 1f }?.intersect(clickable.boundsInWindow)
            ?.takeIf { it.width >= 1f && it.height >= 1f } ?: clickable.boundsInWindow
        if (area.width < 1f || area.height < 1f) throw AssertionError("'$label' shows but has no area on screen ($whole)")
        return Aim(rootOf(host), Point(area.center.x.toInt(), area.center.y.toInt()), host)
    }

    /** Whether [node] lies under a layer Compose draws with alpha 0 (a copy kept only to be measured): no user sees it. */
    private fun isTransparent(node: SemanticsNode) = SemanticsNode::class.java.getMethod("isTransparent\$ui").invoke(node) as Boolean

    private fun isInClickable(view: View) = generateSequence(view) { it.parent as? View }.any { it.isClickable || it.isLongClickable }

    private fun isInClickable(node: SemanticsNode) = generateSequence(node) { it.parent }.any {
        it.config.getOrNull(SemanticsActions.OnClick) != null || it.config.getOrNull(SemanticsActions.OnLongClick) != null
    }

    /** The nearest clickable around [view] (itself first), checked to be enabled and to have an area on screen. */
    private fun clickableAround(view: View, label: String): View {
        val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.isLongClickable }
            ?: throw AssertionError("'$label' shows but nothing around it is clickable")
        if (!target.isEnabled) throw AssertionError("'$label' shows but is disabled")
        if (target.width == 0 || target.height == 0) throw AssertionError("'$label' shows but has no size: $target")
        val visible = Rect()
        val corner = IntArray(2).also { target.getLocationInWindow(it) }
        val onScreen = target.getGlobalVisibleRect(visible)
        if (!onScreen || !visible.contains(corner[0] + target.width / 2, corner[1] + target.height / 2)) {
            // Partly or wholly scrolled out of its list or page: the user scrolls it into view first.
            if (target.requestRectangleOnScreen(Rect(0, 0, target.width, target.height), true)) {
                throw AssertionError("'$label' was scrolled into view")
            }
            if (!onScreen || visible.isEmpty) throw AssertionError("'$label' shows but has no area on screen: $target")
        }
        return target
    }

    /** The centre of [view]'s visible area, in its window's coordinates (those the window takes touches in). */
    private fun centreOf(view: View): Point = Rect().also { view.getGlobalVisibleRect(it) }.let { Point(it.centerX(), it.centerY()) }

    /** Fails unless the touch at [aim] reaches its element: no window in front takes it, no view lies on top. */
    private fun checkOnTop(aim: Aim) {
        val (root, at, expected) = aim
        val front = roots().takeWhile { it !== root }.firstOrNull { covers(it, root, at) }
        if (front != null) throw AssertionError("'$expected' is covered by the window $front")
        val top = topTouchable(root, at.x.toFloat(), at.y.toFloat())
        if (top != null && top !== expected && !(expected is ViewRootForTest && isAncestor(expected, top)) &&
            !(top is ViewRootForTest && isAncestor(top, expected))
        ) throw AssertionError("The touch at $at meant for $expected lands on $top, which lies on top of it")
    }

    /** The finger on [aim]'s point of its window: down, held for [hold] ms, up. */
    private fun press(aim: Aim, hold: Long) {
        val (root, at) = aim
        val down = SystemClock.uptimeMillis()
        send(root, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
        // The finger stays down in real time too: Compose times a long press with a coroutine delay on a real clock.
        var held = 0L
        while (held < hold) {
            val step = minOf(50L, hold - held)
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            held += step
        }
        send(root, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
        idle()
    }

    private fun send(root: View, event: MotionEvent) {
        root.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Whether the window of [front] (in front of [behind]'s) takes a touch at [at] of [behind]'s window. */
    private fun covers(front: View, behind: View, at: Point): Boolean {
        val f = IntArray(2).also { front.getLocationOnScreen(it) }
        val b = IntArray(2).also { behind.getLocationOnScreen(it) }
        val x = at.x + b[0] - f[0]
        val y = at.y + b[1] - f[1]
        return x >= 0 && y >= 0 && x < front.width && y < front.height
    }

    /** The deepest view at (x, y) in [view]'s coordinates that takes a touch (clickable, a toolbar, Compose content), front first. */
    private fun topTouchable(view: View, x: Float, y: Float): View? {
        if (view.visibility != View.VISIBLE || x < 0 || y < 0 || x >= view.width || y >= view.height) return null
        if (view is ViewGroup && view !is ViewRootForTest) {
            val children = (0 until view.childCount).map { view.getChildAt(it) }.withIndex()
                .sortedWith(compareBy({ it.value.z }, { it.index })).map { it.value }.reversed()
            for (child in children) {
                val local = floatArrayOf(x + view.scrollX - child.left, y + view.scrollY - child.top)
                if (!child.matrix.isIdentity) {
                    val inverse = Matrix()
                    child.matrix.invert(inverse)
                    inverse.mapPoints(local)
                }
                topTouchable(child, local[0], local[1])?.let { return it }
            }
        }
        // A toolbar takes every touch on it, clickable or not.
        return view.takeIf {
            it.isClickable || it.isLongClickable || it is Toolbar || it is android.widget.Toolbar || (it is ViewRootForTest && handlesTouchAt(it, x, y))
        }
    }

    /**
     * Whether Compose content at (x, y) of [host] takes a touch (a control, or a surface, which takes every touch on it
     * as a toolbar does); elsewhere the touch passes to what lies below.
     */
    private fun handlesTouchAt(host: ViewRootForTest, x: Float, y: Float): Boolean =
        host.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).any { node ->
            TOUCH_ACTIONS.any { node.config.getOrNull(it) != null } && node.boundsInRoot.contains(Offset(x, y))
        }

    @Suppress("DEPRECATION") // Material's Surface marks itself with IsContainer.
    private val TOUCH_ACTIONS = listOf(SemanticsActions.OnClick, SemanticsActions.OnLongClick, SemanticsActions.ScrollBy, SemanticsActions.SetText,
        SemanticsProperties.IsContainer)

    private fun isAncestor(ancestor: View, view: View): Boolean = generateSequence(view) { it.parent as? View }.any { it === ancestor }

    private fun rootOf(view: View): View = generateSequence(view) { it.parent as? View }.last()

    /** Types [text] into the field that shows [label] (its text, hint or content description). */
    fun type(label: String, text: String) {
        idle()
        val field = views().filterIsInstance<EditText>().firstOrNull { labelOf(it) == label || it.hint?.toString() == label }
        if (field != null) {
            if (!field.isEnabled) throw AssertionError("The field '$label' is disabled")
            field.requestFocus()
            field.setText(text)
        } else {
            // A text field's label is a node inside the field.
            val node = nodes().filter { label in labelsOf(it) }
                .firstNotNullOfOrNull { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
                ?: throw AssertionError("No field shows '$label'. On screen: ${texts()}")
            if (node.config.getOrNull(SemanticsProperties.Disabled) != null) throw AssertionError("The field '$label' is disabled")
            node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        idle()
    }

    /** Whether anything on screen shows [text] (contained in a text or content description). */
    fun shows(text: String): Boolean {
        idle()
        return texts().any { it.contains(text) }
    }

    /** Every text and content description on screen, views and Compose nodes. */
    fun texts(): List<String> = views().mapNotNull { labelOf(it) } + nodes().flatMap { labelsOf(it) }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(settle)
        // Compose measures and lays out changed content in a frame's draw pass, which Robolectric doesn't run (a list that
        // gets its first items stays empty): do that layout part, as Compose's own test rule does.
        roots().flatMap { descendants(it) }.filterIsInstance<ViewRootForTest>()
            .forEach { if (it.hasPendingMeasureOrLayout) it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The windows' root views, front window first. */
    fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(global) as List<View>).filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }.reversed()
    }

    /** The views shown in every window, front window first. */
    fun views(): List<View> = roots().flatMap { descendants(it) }.filter { it.isShown }

    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    private fun nodes(): List<SemanticsNode> = nodesWithHost().map { it.second }

    /** Each Compose semantics node on screen (unmerged), with the view that hosts it. */
    fun nodesWithHost(): List<Pair<View, SemanticsNode>> = views().filterIsInstance<ViewRootForTest>()
        .flatMap { host -> host.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).map { host.view to it } }

    private fun labelOf(view: View): String? =
        ((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() } ?: view.contentDescription?.toString())?.trim()

    private fun labelsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
}
