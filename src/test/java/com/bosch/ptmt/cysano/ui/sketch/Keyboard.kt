package com.bosch.ptmt.cysano.ui.sketch

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps

/**
 * The keyboard of a value sheet (room height, a wall's length): what the user types goes into the sheet's field that
 * has focus (else its only field), and the keyboard's Done key confirms it.
 */
object Keyboard {

    fun enter(text: String) {
        HomeSteps.waitFor { Taps.idle(); fields().isNotEmpty() }
        val fields = fields()
        val field = fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.firstOrNull()
            ?: throw AssertionError("No field to type into. On screen: ${Taps.texts()}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Taps.idle()
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        Taps.idle()
    }

    private fun fields() = Taps.roots().take(1).flatMap { descendants(it) }.filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        .filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()
}
