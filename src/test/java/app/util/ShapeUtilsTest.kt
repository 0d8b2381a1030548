package app.util

import com.bosch.ptmt.cysano.model.CGVector
import org.junit.Assert.assertEquals
import org.junit.Test

class ShapeUtilsTest {

    /** A wall's offset is its vector turned a quarter turn, half the line width long. */
    @Test
    fun offsetWallGivesTheQuarterTurnAtHalfTheWidth() {
        val offset: Any = offsetWall(10, CGVector(3f, 4f))
        assertEquals(CGVector(4f, -3f), offset)
    }
}
