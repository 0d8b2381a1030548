package com.bosch.ptmt.cysano.utils

import android.app.Application
import com.bosch.ptmt.cysano.model.CGPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A diagonal's label goes on the longest piece of it that no other diagonal crosses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverlappingAlgorithmUtilsTest {

    @Test
    fun crossingsListedOutOfOrderSplitTheLineInOrder() {
        // Crossings at x 70 and x 20 cut the line into 20, 50 and 30.
        val crossing70 = CGPoint(70f, -5f) to CGPoint(70f, 5f)
        val crossing20 = CGPoint(20f, -5f) to CGPoint(20f, 5f)

        val (start, end) = getTheLongestLineSlice(CGPoint(0f, 0f), CGPoint(100f, 0f), listOf(crossing70, crossing20))

        assertEquals(20f, start.x, 0.01f)
        assertEquals(70f, end.x, 0.01f)
    }
}
