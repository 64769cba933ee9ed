/*
 * Drives the settings screen under Robolectric through its visible English texts. Each test clicks
 * buttons, fills fields by label, and checks the shown values, toasts, requested permissions or
 * started intents. A local HTTP server supplies the data sources, so the update counts are known
 * exactly.
 */
package com.ixrera.look4sat

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** A window large enough for the grid to compose every card. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w1200dp-h1600dp")
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun click(text: String) = rule.onNodeWithText(text).performClick()
    /**
     * Matches editable nodes by their label; index picks among fields that share a label, such as
     * the Source URL rows in list order.
     */
    private fun field(label: String, index: Int = 0): SemanticsNodeInteraction =
        rule.onAllNodes(hasText(label) and hasSetTextAction())[index]
    private fun shows(text: String) = rule.onNodeWithText(text).assertExists()
    /**
     * Update work finishes on a background thread and posts back, so each poll idles the main
     * looper to run queued work before checking the latest toast.
     */
    private fun assertToast(text: String) = rule.waitUntil(5_000) {
        ShadowLooper.idleMainLooper()
        ShadowToast.getTextOfLatestToast() == text
    }

    @Test
    fun showsEveryCard() {
        listOf("Station position", "Satellite data", "Output", "Other", "Thank you").forEach(::shows)
    }

    @Test
    fun locatorDialogMovesTheStationIntoItsSquare() {
        // The starting station at 0, 0 shows as JJ00aa. The centre of JO65 is 55.5, 13.0, while
        // ZZ99 fails the pattern, so the station must stay unchanged.
        click("QTH locator: JJ00aa")
        field("QTH locator").performTextReplacement("JO65")
        click("Accept")
        shows("Latitude: 55.5000")
        shows("Longitude: 13.0000")
        click("QTH locator: JO65")
        field("QTH locator").performTextReplacement("ZZ99")
        click("Accept")
        assertToast("Not a valid QTH locator")
        shows("Latitude: 55.5000")
    }

    @Test
    fun positionDialogRefusesOutOfRangeAndSetsTheLocator() {
        click("Enter manually")
        // 95 exceeds the latitude range, so the dialog stays open with the error; 51.5, -0.1 then
        // yields IO91wm.
        field("Latitude").performTextReplacement("95")
        click("Accept")
        shows("Latitude must be within ±90 and longitude within ±180")
        field("Latitude").performTextReplacement("51.5")
        field("Longitude").performTextReplacement("-0.1")
        click("Accept")
        shows("QTH locator: IO91wm")
    }

    @Test
    fun updateCountsTheSourcesAndClearResets() {
        // Expected counts: tle.txt has two lines starting with 1 and a space, gp.csv has a header
        // and two rows, and radios.json has two array items.
        val files = mapOf(
            "/tle.txt" to "ISS\n1 25544U\n2 25544\nNOAA 19\n1 33591U\n2 33591\n",
            "/gp.csv" to "OBJECT_NAME,NORAD_CAT_ID\nISS,25544\nNOAA 19,33591\n",
            "/radios.json" to "[{\"uuid\":\"a\"},{\"uuid\":\"b\"}]"
        )
        // Port 0 lets the system pick a free port. Unknown paths answer 404 with no body, which
        // makes a source read fail.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = files[exchange.requestURI.path]?.toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        try {
            click("Data sources")
            field("Source URL", 0).performTextReplacement("$base/tle.txt")
            // The following steps expect a single satellite source, with the transceiver URL in
            // the second field, once this control is clicked.
            rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()) and !hasText("", true) and !hasContentDescription("", true))[1]
                .performClick()
            field("Source URL", 1).performTextReplacement("$base/radios.json")
            click("Accept")
            click("Update")
            assertToast("Data updated")
            shows("Satellites: 2")
            shows("Transceivers: 2")

            click("Data sources")
            // The first Add belongs to the satellite section, so the blank row lands at index 1,
            // ahead of the transceiver row.
            rule.onAllNodes(hasContentDescription("Add"))[0].performClick()
            field("Source URL", 1).performTextReplacement("$base/missing.txt")
            click("Accept")
            click("Update")
            assertToast("Could not read a satellite source")
            // The failed update leaves the earlier count in place.
            shows("Satellites: 2")

            click("Data sources")
            field("Source URL", 1).performTextReplacement("$base/gp.csv")
            click("Accept")
            click("Update")
            assertToast("Data updated")
            // Two satellites come from tle.txt and two from gp.csv.
            shows("Satellites: 4")

            click("Clear")
            shows("Satellites: 0")
            assertToast("Data cleared")
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun outputDialogsKeepTheirValues() {
        // Each output dialog must show its accepted values when reopened, since SettingsScreen
        // stores them in rcSettings.
        click("Bluetooth")
        field("Rotator device address").performTextReplacement("11:22:33:44:55:66")
        click("Accept")
        click("Bluetooth")
        shows("11:22:33:44:55:66")
        click("Accept")
        click("Network")
        field("Frequency offset, Hz").performTextReplacement("-250")
        click("Accept")
        click("Network")
        shows("-250")
    }

    @Test
    fun switchesStoreTheOtherSettings() {
        // Toggleable nodes follow the Other card's switch order: index 0 is auto update, on by
        // default, and index 3 is UTC, off by default. The Output card's button with the same text
        // flips switch 0.
        val autoUpdate = rule.onAllNodes(isToggleable())[0]
        autoUpdate.assertIsOn()
        rule.onAllNodes(hasText("Update data automatically") and hasClickAction())[0].performClick()
        autoUpdate.assertIsOff()
        rule.onAllNodes(isToggleable())[3].assertIsOff().performClick().assertIsOn()
    }

    @Test
    fun stationComesFromTheDeviceLocation() {
        // Without the permission, the first click only requests it. Once the permission is
        // granted, a missing fix gives the error toast, and a simulated fix at 48.85, 2.35 becomes
        // JN18eu.
        click("Use GPS")
        assertEquals(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION),
            shadowOf(rule.activity).lastRequestedPermission.requestedPermissions.toList()
        )
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        click("Use GPS")
        assertToast("No location from the device")
        val manager = rule.activity.getSystemService(LocationManager::class.java)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.85
            longitude = 2.35
        })
        click("Use GPS")
        shows("Latitude: 48.8500")
        shows("QTH locator: JN18eu")
        assertToast("Station position updated")
    }

    @Test
    fun creditLinksOpenTheirUrls() {
        click("Source code")
        // openUri is expected to start a view intent carrying the link's URL.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://github.com/", intent.dataString)
    }
}
