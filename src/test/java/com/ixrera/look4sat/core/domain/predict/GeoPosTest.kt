/*
 * Checks that six-character grid locators and coordinates convert both ways: a locator decodes to
 * its square's centre, that centre encodes back to the same square, and malformed input yields
 * null.
 */
package com.ixrera.look4sat.core.domain.predict

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GeoPosTest {
    @Test
    fun sixCharacterLocatorCentreMapsBackToItsSquare() {
        val pos = locatorToPosition("io91wm")!!
        assertEquals(51.5208, pos.latitude, 1e-4)
        assertEquals(-0.125, pos.longitude, 1e-4)
        assertEquals("IO91wm", positionToLocator(pos.latitude, pos.longitude))
    }

    @Test
    fun edgesAndMalformedLocators() {
        // The extreme corners stay inside the last and first squares instead of running past the
        // letter ranges.
        assertEquals("RR99xx", positionToLocator(90.0, 180.0))
        assertEquals("AA00aa", positionToLocator(-90.0, -180.0))
        assertNull(locatorToPosition("JO6"))
        assertNull(locatorToPosition("JO65zz"))
    }
}
