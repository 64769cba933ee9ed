/*
 * Robolectric UI tests for the elevation chart and the radar view. Each test composes one view
 * into a bare activity. Legend texts are checked through the semantics tree, while text painted on
 * the canvas is read back by redrawing the window onto a bitmap. Touch input then checks the
 * progress fraction the chart reports.
 */
package com.ixrera.look4sat.feature.mutual

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MutualViewsTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /** The texts that the views draw on a canvas, in the order drawn. */
    private fun drawnTexts(): List<String> {
        val view = rule.activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        // Robolectric's shadow canvas records every drawText call, so the history returns exactly
        // what the views painted, in order.
        return with(shadowOf(canvas)) { (0 until textHistoryCount).map { getDrawnTextEvent(it).text.toString() } }
    }

    @Test
    fun chartReportsTheTouchedFractionAndShowsTheLegend() {
        // A value outside 0..1, so a missed callback cannot pass the assertions below.
        var progress = -1f
        rule.setContent {
            ElevationCurveChart(
                samples = listOf(0L to (10.0 to 20.0), 60_000L to (40.0 to 40.0)),
                startTime = 0L, endTime = 60_000L, maxElev = 90.0, onProgressChange = { progress = it }
            )
        }
        rule.onNodeWithText("Station A").assertExists()
        rule.onNodeWithText("Station B").assertExists()
        // The readouts match linear interpolation halfway between the two samples: A goes from 10
        // to 40, giving 25.0; B goes from 20 to 40, giving 30.0. The 0° and 90° labels span 0 to
        // maxElev.
        assertTrue(drawnTexts().containsAll(listOf("0°", "90°", "A:25.0°", "B:30.0°")))
        // The chart area lies inside 40 px of padding on the left and 10 px on the right.
        rule.onRoot().performTouchInput { click(Offset(40f + (width - 50f) * 0.25f, 100f)) }
        // The click sits at 40 + 0.25·(width − 50), so the reported fraction is (x − 40)/(width −
        // 50) = 0.25.
        assertEquals(0.25f, progress, 0.01f)
        rule.onRoot().performTouchInput { swipe(Offset(width * 0.5f, 100f), Offset(width * 2f, 100f)) }
        // Dragging past the right edge clamps the fraction to exactly 1.
        assertEquals(1f, progress)
        rule.onRoot().performTouchInput { swipe(Offset(width * 0.5f, 100f), Offset(20f, 100f)) }
        // Ending the drag at x = 20, inside the left padding, clamps the fraction to 0.
        assertEquals(0f, progress)
    }

    @Test
    fun radarShowsBothLabels() {
        rule.setContent {
            MutualRadarView(
                listOf(TrackSample(0L, 10.0, 5.0, 350.0, 15.0), TrackSample(60_000L, 90.0, 45.0, 20.0, 30.0)),
                labelA = "Home", labelB = "Far"
            )
        }
        // The legend puts a dot before label A and dashes before label B.
        rule.onNodeWithText("\u25CF Home").assertExists()
        rule.onNodeWithText("- - Far").assertExists()
    }

    @Test
    fun emptyDataComposesNothing() {
        rule.setContent {
            Column {
                ElevationCurveChart(emptyList(), 0L, 60_000L, 90.0)
                MutualRadarView(emptyList())
            }
        }
        // With empty input, neither view adds any semantics node under the root.
        rule.onRoot().onChildren().assertCountEquals(0)
    }
}
