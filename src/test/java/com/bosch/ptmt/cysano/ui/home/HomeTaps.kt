package com.bosch.ptmt.cysano.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import org.junit.Assert.assertNotNull

/** Steps on home and on the cards of home and trash that the home, trash and trial job tests share. */
object HomeTaps {

    /**
     * Creates a workspace as the user does: the create sheet's "Workspace" opens the new canvas in the sketch screen;
     * back on home the user closes the sheet, which is still up, and home resumes.
     */
    fun createWorkspace(home: HomeActivity) {
        val before = home.viewModel.getEntities().value.size
        // Home's "+" shows no word yet (no content description): its tap opens the create sheet.
        home.viewModel.openCreateDialog()
        Taps.tap("Workspace")
        assertNotNull(HomeSteps.nextStarted(home, "com.bosch.ptmt.cysano.ui.sketch.SketchActivity"))
        Taps.tap("Cancel")
        home.viewModel.onResume()
        HomeSteps.waitFor { home.viewModel.getEntities().value.size > before }
    }

    /** Whether a text or content description on screen is exactly [text]. */
    fun showsExactly(text: String): Boolean {
        Taps.idle()
        return text in Taps.texts()
    }

    /**
     * Taps the round "more" button of the project or canvas card that shows [cardLabel]; it shows an icon and no word:
     * the card is the clickable element around the text, the button the clickable inside it with no text, nearest the
     * card's top.
     */
    fun tapMoreOn(cardLabel: String) {
        Taps.idle()
        val nodes = Taps.roots().flatMap { descendants(it) }.filter { it.isShown }.filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        val title = nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == cardLabel } }
            ?: throw AssertionError("No card shows '$cardLabel'. On screen: ${Taps.texts()}")
        val card = generateSequence(title) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: throw AssertionError("'$cardLabel' is on no clickable card")
        val button = subtree(card).drop(1)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && subtree(it).none { n -> hasText(n) } }
            .minByOrNull { it.boundsInRoot.top }
            ?: throw AssertionError("The card '$cardLabel' has no icon button")
        button.config[SemanticsActions.OnClick].action!!.invoke()
        Taps.idle()
    }

    private fun hasText(node: SemanticsNode) = !node.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() ||
        !node.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()

    private fun subtree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { subtree(it) }

    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()
}
