/*
 * Draws a polar sky plot comparing two tracks that share one timeline, where each TrackSample
 * gives a time plus an azimuth and an elevation for A and for B. MutualRadarView draws the grid
 * first, then builds one path per side from the samples above the horizon. It then adds rise and
 * set markers and cursor markers at the sample picked by progress, with a legend row below the
 * canvas. sph2Cart maps every azimuth and elevation pair to a canvas point, and azimuthDelta feeds
 * the path loop's wrap test.
 */
package com.ixrera.look4sat.feature.mutual

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

private const val CIRCLES = 3
private const val STROKE_WIDTH = 2.5f

/**
 * progress is a fraction of the time span from the first sample to the last, so 0 points at the
 * first sample and 1 at the last. The labels only fill the legend text.
 */
@Composable
fun MutualRadarView(
    trackSamples: List<TrackSample>,
    progress: Float = 0.5f,
    labelA: String = "Station A",
    labelB: String = "Station B",
    modifier: Modifier = Modifier
) {
    // An empty list emits nothing at all, neither the canvas nor the legend, and the first() and
    // last() calls below depend on this guard.
    if (trackSamples.isEmpty()) return

    val colorA = MaterialTheme.colorScheme.primary
    val colorB = MaterialTheme.colorScheme.tertiary
    val gridColor = MaterialTheme.colorScheme.outlineVariant
    val textColor = MaterialTheme.colorScheme.onSurfaceVariant
    val textMeasurer = rememberTextMeasurer()

    // The cursor shows where the objects are at the currently selected time
    // (progress across the pass span). Samples share one timeline, so the
    // sample at-or-before the cursor time gives A and B's positions at the
    // same instant.
    val spanStart = trackSamples.first().time
    // The span comes from the first and last elements, so samples are expected in ascending time
    // order.
    val spanEnd = trackSamples.last().time
    // Example: a span from 1000 to 2000 with progress 0.5 gives 1000 + (1000 * 0.5).toLong() =
    // 1500.
    val cursorTime = spanStart + ((spanEnd - spanStart) * progress).toLong()
    // This takes the latest sample at or before cursorTime, with no interpolation between samples.
    // If no sample qualifies, such as when progress is negative, it falls back to the first
    // sample.
    val cursorSample = trackSamples.filter { it.time <= cursorTime }.lastOrNull() ?: trackSamples.first()

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Radar canvas
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .padding(4.dp)
        ) {
            // The plot radius is 92% of half the shorter side, which leaves a margin for the N, E,
            // S and W labels drawn just outside the outer ring.
            val r = (size.minDimension / 2f) * 0.92f
            val center = Offset(size.width / 2f, size.height / 2f)

            drawRadarGrid(center, r, gridColor, textColor, textMeasurer)

            val pathA = Path()
            val pathB = Path()

            // These flags make the first above-horizon point of each side start its path with
            // moveTo rather than drawing a line from the canvas origin.
            var needMoveA = true
            var needMoveB = true

            // Detect azimuth wraps; Canvas lineTo doesn't wrap, so break path at >180° jumps
            var lastAzimuthA: Double? = null
            var lastAzimuthB: Double? = null

            for (sample in trackSamples) {
                // Samples at or below the horizon add no point to path A.
                if (sample.elevationA > 0.0) {
                    val pt = sph2Cart(center, sample.azimuthA, sample.elevationA, r)
                    val wrapped = lastAzimuthA?.let { abs(azimuthDelta(sample.azimuthA - it)) > 180.0 } ?: false
                    if (needMoveA || wrapped) {
                        pathA.moveTo(pt.x, pt.y)
                        needMoveA = false
                    } else {
                        pathA.lineTo(pt.x, pt.y)
                    }
                    lastAzimuthA = sample.azimuthA
                }
                if (sample.elevationB > 0.0) {
                    val pt = sph2Cart(center, sample.azimuthB, sample.elevationB, r)
                    val wrapped = lastAzimuthB?.let { abs(azimuthDelta(sample.azimuthB - it)) > 180.0 } ?: false
                    if (needMoveB || wrapped) {
                        pathB.moveTo(pt.x, pt.y)
                        needMoveB = false
                    } else {
                        pathB.lineTo(pt.x, pt.y)
                    }
                    lastAzimuthB = sample.azimuthB
                }
            }

            // A is drawn solid and B dashed (14 px on, 10 px off), which matches the legend's dot
            // and dashes.
            drawPath(pathA, color = colorA, style = Stroke(width = STROKE_WIDTH))
            drawPath(
                pathB, color = colorB,
                style = Stroke(width = STROKE_WIDTH, pathEffect = PathEffect.dashPathEffect(floatArrayOf(14f, 10f)))
            )

            // Endpoints: AOS rings and LOS dots, drawn only where the station is above the horizon
            val first = trackSamples.first()
            val last = trackSamples.last()
            val aosA = sph2Cart(center, first.azimuthA, first.elevationA, r)
            val aosB = sph2Cart(center, first.azimuthB, first.elevationB, r)
            val losA = sph2Cart(center, last.azimuthA, last.elevationA, r)
            val losB = sph2Cart(center, last.azimuthB, last.elevationB, r)
            // Rise markers are 7 px stroked rings and set markers are 5 px filled dots. Only the
            // first and last samples are checked, so a side that rises after the span starts gets
            // no ring.
            if (first.elevationA > 0.0) drawCircle(colorA, 7f, aosA, style = Stroke(width = STROKE_WIDTH))
            if (first.elevationB > 0.0) drawCircle(colorB, 7f, aosB, style = Stroke(width = STROKE_WIDTH))
            if (last.elevationA > 0.0) drawCircle(colorA, 5f, losA)
            if (last.elevationB > 0.0) drawCircle(colorB, 5f, losB)

            // Cursor: where A and B are relative to each other at the selected instant
            val curA = sph2Cart(center, cursorSample.azimuthA, cursorSample.elevationA, r)
            val curB = sph2Cart(center, cursorSample.azimuthB, cursorSample.elevationB, r)
            // Each cursor is drawn as a 14 px ring around a 6 px dot. These are drawn whatever the
            // elevation, and a negative elevation puts the marker outside the outer ring because
            // sph2Cart's radius then exceeds r.
            drawCircle(colorA, 14f, curA, style = Stroke(width = STROKE_WIDTH + 0.5f))
            drawCircle(colorA, 6f, curA)
            drawCircle(colorB, 14f, curB, style = Stroke(width = STROKE_WIDTH + 0.5f))
            drawCircle(colorB, 6f, curB)

            // Center dot
            drawCircle(gridColor, 4f, center)
        }

        // Legend
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "\u25CF $labelA",
                color = colorA,
                fontSize = 12.sp
            )
            Text("- - $labelB", color = colorB, fontSize = 12.sp)
        }
    }
}

// Angular difference normalized to [-180, 180] degrees
private fun azimuthDelta(deltaDeg: Double): Double {
    // Kotlin's % keeps the sign of the dividend, so negative inputs stay negative before the two
    // corrections. Example: 350 becomes -10, and -450 becomes -90.
    var d = deltaDeg % 360.0
    if (d > 180.0) d -= 360.0
    if (d < -180.0) d += 360.0
    return d
}

private fun DrawScope.drawRadarGrid(
    center: Offset, r: Float, color: Color, textColor: Color, textMeasurer: TextMeasurer
) {
    // With three circles, the rings fall at r, 2r/3 and r/3, which sph2Cart maps to 0°, 30° and
    // 60° elevation.
    val stepR = r / CIRCLES

    // Concentric rings at 0°, 30°, 60° elevation (no ring at the 90° zenith)
    for (i in 0 until CIRCLES) {
        drawCircle(
            color = color,
            radius = r - i * stepR,
            center = center,
            style = Stroke(width = 1.5f)
        )
    }

    // Cardinal lines (horizontal E-W, vertical N-S)
    drawLine(
        color = color,
        start = Offset(center.x - r, center.y),
        end = Offset(center.x + r, center.y),
        strokeWidth = 1.5f
    )
    drawLine(
        color = color,
        start = Offset(center.x, center.y - r),
        end = Offset(center.x, center.y + r),
        strokeWidth = 1.5f
    )

    // Diagonal lines
    val d = r * 0.7071f
    drawLine(
        color = color.copy(alpha = 0.5f),
        start = Offset(center.x - d, center.y - d),
        end = Offset(center.x + d, center.y + d),
        strokeWidth = 1.0f
    )
    drawLine(
        color = color.copy(alpha = 0.5f),
        start = Offset(center.x - d, center.y + d),
        end = Offset(center.x + d, center.y - d),
        strokeWidth = 1.0f
    )

    val style = TextStyle(color = textColor, fontSize = 11.sp)
    // The 30° and 60° labels sit just above their rings on the north axis, at radii r - stepR and
    // r - 2*stepR.
    drawText(textMeasurer, "30°", topLeft = Offset(center.x + 6f, center.y - (r - stepR) - 24f), style = style)
    drawText(textMeasurer, "60°", topLeft = Offset(center.x + 6f, center.y - (r - 2 * stepR) - 24f), style = style)
    // The zenith has no ring, so its label is placed beside the center point.
    drawText(textMeasurer, "90°", topLeft = Offset(center.x + 6f, center.y - 18f), style = style)
    // Cardinal direction labels
    drawText(textMeasurer, "N", topLeft = Offset(center.x - 8f, center.y - r - 20f), style = style)
    drawText(textMeasurer, "E", topLeft = Offset(center.x + r + 4f, center.y - 10f), style = style)
    drawText(textMeasurer, "S", topLeft = Offset(center.x - 6f, center.y + r + 2f), style = style)
    drawText(textMeasurer, "W", topLeft = Offset(center.x - r - 24f, center.y - 10f), style = style)
}

// azimDeg: 0=N, increases clockwise through E(90°), S(180°), W(270°)
// elevDeg: 0=horizon, 90=zenith
private fun sph2Cart(center: Offset, azimDeg: Double, elevDeg: Double, r: Float): Offset {
    val azimRad = azimDeg * PI / 180.0
    val elevRad = elevDeg * PI / 180.0
    // Radius falls linearly from r at the horizon to 0 at the zenith. Example: with r = 300 and
    // 30° elevation, radius = 300 * 60 / 90 = 200.
    val radius = r * (PI / 2.0 - elevRad) / (PI / 2.0)
    // polar-to-Cartesian: math angle = PI/2 - azimRad; y subtracted because screen Y is down
    val x = center.x + (cos(PI / 2.0 - azimRad) * radius).toFloat()
    val y = center.y - (sin(PI / 2.0 - azimRad) * radius).toFloat()
    return Offset(x, y)
}
