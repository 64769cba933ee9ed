/*
 * Checks that PiOver2Reduction reports a remainder in (0, PI/2] whose two parts sum to the
 * expected value within 1e-15.
 */
package app.trig

import kotlin.math.PI
import org.junit.Assert.assertEquals
import org.junit.Test

class PiOver2ReductionTest {
    private fun assertReduces(angle: Double, quadrant: Int, remainder: Double) = with(PiOver2Reduction(angle)) {
        assertEquals(quadrant, this.quadrant)
        assertEquals(remainder, reducedHigh + reducedLow, 1e-15)
    }

    @Test
    fun remainderIsAboveZeroAndAtMostPiOverTwo() {
        // So zero is expected as quadrant -1 with remainder PI/2.
        assertReduces(0.0, -1, PI / 2)
        assertReduces(-1.0, -1, PI / 2 - 1.0)
        assertReduces(7.0, 4, 7.0 - 2 * PI)
    }
}
