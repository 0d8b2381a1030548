package com.bosch.ptmt.cysano

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Taps what the screen shows, as a user does: a view or a Compose node found by its text or content description, in
 * every window the app has open (activities, dialogs, bottom sheets), front window first. After each step the main
 * looper runs for [settle] (Compose frames run as the clock moves).
 */
object Taps {
    var settle: Duration = Duration.ofMillis(300)

    /** Clicks what shows [label]: an exact match first, else one that contains it; the nearest clickable element. */
    fun tap(label: String) {
        idle()
        val view = views().firstOrNull { labelOf(it) == label } ?: views().firstOrNull { labelOf(it)?.contains(label) == true }
        val node = if (view == null) nodes().let { all ->
            all.firstOrNull { label in labelsOf(it) } ?: all.firstOrNull { n -> labelsOf(n).any { it.contains(label) } }
        } else null
        when {
            view != null -> generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick()
                ?: throw AssertionError("'$label' shows but nothing around it is clickable")
            node != null -> generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
                ?.invoke() ?: throw AssertionError("'$label' shows but nothing around it is clickable")
            else -> throw AssertionError("Nothing shows '$label'. On screen: ${texts()}")
        }
        idle()
    }

    /** Types [text] into the field that shows [label] (its text, hint or content description). */
    fun type(label: String, text: String) {
        idle()
        val field = views().filterIsInstance<EditText>().firstOrNull { labelOf(it) == label || it.hint?.toString() == label }
        if (field != null) {
            field.requestFocus()
            field.setText(text)
        } else {
            val node = nodes().firstOrNull { n -> label in labelsOf(n) && n.config.getOrNull(SemanticsActions.SetText) != null }
                ?: throw AssertionError("No field shows '$label'. On screen: ${texts()}")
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

    private fun views(): List<View> = roots().flatMap { descendants(it) }.filter { it.isShown }

    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    private fun nodes(): List<SemanticsNode> =
        views().filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    private fun labelOf(view: View): String? =
        ((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() } ?: view.contentDescription?.toString())?.trim()

    private fun labelsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
}
