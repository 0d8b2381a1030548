/*
 * Runs a real EditText under Robolectric with the filter installed and checks that an edit leaving
 * a value past the limits is refused.
 */
package com.bosch.ptmt.cysano.utils

import android.app.Application
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A number field with this filter keeps no value past its digit limits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DecimalDigitsFilterTest {

    @Test
    fun deletingTheSeparatorIsUndoneWhenTheDigitsJoinPastTheLimit() {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.filters = arrayOf(DecimalDigitsFilter(2, 2, 99.99))
        field.setText("12.5")

        // Removing the separator at index 2 would join "12" and "5" into "125", and the assertion
        // requires that edit to be dropped.
        field.text.delete(2, 3)

        assertEquals("12.5", field.text.toString())
    }
}
