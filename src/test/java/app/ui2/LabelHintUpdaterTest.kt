/*
 * Drives LabelHintUpdater by hand. The updater is called after each change to the field's text,
 * and the hint and label are read afterwards.
 */
package app.ui2

import android.app.Application
import com.bosch.app.lib.widget.BoschTextField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An empty field shows its label as the hint; once text is typed the label is shown again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabelHintUpdaterTest {

    @Test
    fun clearingShowsTheLabelAsHintAndTypingBringsTheLabelBack() {
        val field = BoschTextField(RuntimeEnvironment.getApplication())
        field.editText.setLabel("Name")
        // The updater is a callable object, and the test invokes it directly after each setText.
        val updater = LabelHintUpdater(field.editText, field)

        field.setText("")
        updater()
        assertEquals("Name", field.editText.hint.toString())

        // Non-empty text clears the hint, while the label "Name" stays set and shown.
        field.setText("Al")
        updater()
        assertEquals("", field.editText.hint.toString())
        assertEquals("Name", field.editText.label)
        assertTrue(field.editText.labelShown)
    }
}
