/*
 * Draws two elevation series, A and B, against time on a canvas, with a vertical cursor that the
 * user moves by tapping or dragging. Each sample is a timestamp paired with an (A, B) elevation
 * pair. The gesture handlers turn the touch x into a 0..1 fraction and report it through
 * onProgressChange. The cursor only moves when the caller passes that value back as progress. At
 * the cursor time, getElevationAtTime interpolates between samples so the chart can print both
 * elevations next to the line.
 */
package com.ixrera.look4sat.feature.mutual

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixrera.look4sat.core.presentation.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Samples must be in ascending time order, because the curves are drawn in list order and the
 * interpolation uses a binary search.
 */
@Composable
fun ElevationCurveChart(
    samples: List<Pair<Long, Pair<Double, Double>>>,
    startTime: Long,
    endTime: Long,
    maxElev: Double,
    progress: Float = 0.5f,
    onProgressChange: (Float) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // With no samples, nothing is emitted, not even the legend.
    if (samples.isEmpty()) return

    val colorA = MaterialTheme.colorScheme.primary
    val colorB = MaterialTheme.colorScheme.tertiary
    val colorGrid = MaterialTheme.colorScheme.outlineVariant
    val colorText = MaterialTheme.colorScheme.onSurfaceVariant
    val colorDot = MaterialTheme.colorScheme.onSurface
    // The native Paint used for text takes integer ARGB colours, while Compose drawing takes
    // Color, so both forms are kept.
    val colorAArgb = colorA.toArgb()
    val colorBArgb = colorB.toArgb()
    val colorTextArgb = colorText.toArgb()
    val colorDotArgb = colorDot.toArgb()

    // remember keeps a single formatter across recompositions, so the locale in use at first
    // composition stays fixed.
    val timeFormat = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f))
                .pointerInput(Unit) {
                    // For example, on a 450 px wide canvas a tap at x = 240 gives (240 - 40) / 400
                    // = 0.5.
                    detectTapGestures { offset ->
                        val fraction = ((offset.x - 40f) / (size.width - 50f)).coerceIn(0f, 1f)
                        // The tap position is taken as a fraction of the chart area inside the
                        // 40 px left and 10 px right padding drawn below, and clamped to 0..1.
                        onProgressChange(fraction)
                    }
                }
                .pointerInput(Unit) {
                    // Each drag event reports the finger's absolute position, not the drag amount,
                    // so the cursor stays under the finger.
                    detectDragGestures { change, _ ->
                        val fraction = ((change.position.x - 40f) / (size.width - 50f)).coerceIn(0f, 1f)
                        onProgressChange(fraction)
                    }
                }
        ) {
            // These paddings are in pixels, not dp, and must match the 40 and 50 used by both
            // gesture handlers, or taps will not line up with the cursor.
            val padLeft = 40f
            val padRight = 10f
            val padTop = 10f
            val padBottom = 40f
            val chartLeft = padLeft
            val chartRight = size.width - padRight
            val chartTop = padTop
            val chartBottom = size.height - padBottom
            val chartW = chartRight - chartLeft
            val chartH = chartBottom - chartTop
            // On a canvas smaller than the padding there is no room to plot, so nothing is drawn.
            if (chartW <= 0f || chartH <= 0f) return@Canvas

            val dataDuration = (endTime - startTime).toFloat()
            // A zero or reversed time window would make the x mapping divide by zero or flip, so
            // drawing stops here.
            if (dataDuration <= 0f) return@Canvas

            // Grid lines (horizontal)
            val gridSteps = 4
            for (i in 0..gridSteps) {
                // Row i = 0 sits at the bottom and i = 4 at the top, so with maxElev 80 the labels
                // read 0°, 20°, 40°, 60° and 80°.
                val y = chartBottom - (i * chartH / gridSteps)
                drawLine(colorGrid, Offset(chartLeft, y), Offset(chartRight, y), strokeWidth = 1f)
                val elevText = (i * maxElev / gridSteps).roundToInt()
                drawContext.canvas.nativeCanvas.drawText(
                    "$elevText°", 2f, y + 4f,
                    Paint().apply { color = colorTextArgb; textSize = 24f; textAlign = Paint.Align.LEFT }
                )
            }
            // Time labels (horizontal)
            val timeSteps = 4
            for (i in 0..timeSteps) {
                val x = chartLeft + (i * chartW / timeSteps)
                // Multiplying before dividing in Long keeps whole-millisecond times, which Date
                // expects.
                val t = startTime + (endTime - startTime) * i / timeSteps
                val timeText = timeFormat.format(Date(t))
                drawContext.canvas.nativeCanvas.drawText(
                    timeText, x - 20f, size.height - 2f,
                    Paint().apply { color = colorTextArgb; textSize = 22f; textAlign = Paint.Align.LEFT }
                )
            }

            // Elevation lines
            val pathA = Path()
            val pathB = Path()
            val pointsA = mutableListOf<Offset>()
            val pointsB = mutableListOf<Offset>()

            for ((t, elev) in samples) {
                // x is not clamped, so a sample outside startTime..endTime plots outside the chart
                // area.
                val x = chartLeft + ((t - startTime).toFloat() / dataDuration) * chartW
                // Elevations are clamped to the chart height, so negative values sit on the bottom
                // line. For example, with maxElev 60, an elevation of 30 and chartH 150, the point
                // is 75 px above the bottom.
                val yA = chartBottom - (elev.first.toFloat() / maxElev.toFloat() * chartH).coerceIn(0f, chartH)
                val yB = chartBottom - (elev.second.toFloat() / maxElev.toFloat() * chartH).coerceIn(0f, chartH)
                pointsA.add(Offset(x, yA))
                pointsB.add(Offset(x, yB))
            }

            // With a single sample both paths stay empty and the drawPath calls below draw
            // nothing.
            if (pointsA.size >= 2) {
                pathA.moveTo(pointsA[0].x, pointsA[0].y)
                pathB.moveTo(pointsB[0].x, pointsB[0].y)
                // Catmull-Rom spline for smooth curves
                for (i in 1 until pointsA.size) {
                    // At the first segment the missing earlier neighbour is replaced by p1, and at
                    // the last segment the missing later neighbour is replaced by p2, so the ends
                    // get a one-sided tangent.
                    val p0a = pointsA.getOrElse(i - 2) { pointsA[i - 1] }
                    val p1a = pointsA[i - 1]
                    val p2a = pointsA[i]
                    val p3a = pointsA.getOrElse(i + 1) { pointsA[i] }
                    // Each Bezier control point lies one sixth of the neighbour-to-neighbour
                    // difference away from its end point, which turns the Catmull-Rom segment into
                    // a cubic curve that passes through every sample.
                    val cp1a = Offset(p1a.x + (p2a.x - p0a.x) / 6f, p1a.y + (p2a.y - p0a.y) / 6f)
                    val cp2a = Offset(p2a.x - (p3a.x - p1a.x) / 6f, p2a.y - (p3a.y - p1a.y) / 6f)
                    pathA.cubicTo(cp1a.x, cp1a.y, cp2a.x, cp2a.y, p2a.x, p2a.y)

                    // Series B repeats the same construction over its own points, which share x
                    // with series A.
                    val p0b = pointsB.getOrElse(i - 2) { pointsB[i - 1] }
                    val p1b = pointsB[i - 1]
                    val p2b = pointsB[i]
                    val p3b = pointsB.getOrElse(i + 1) { pointsB[i] }
                    val cp1b = Offset(p1b.x + (p2b.x - p0b.x) / 6f, p1b.y + (p2b.y - p0b.y) / 6f)
                    val cp2b = Offset(p2b.x - (p3b.x - p1b.x) / 6f, p2b.y - (p3b.y - p1b.y) / 6f)
                    pathB.cubicTo(cp1b.x, cp1b.y, cp2b.x, cp2b.y, p2b.x, p2b.y)
                }
            }
            drawPath(pathA, colorA, style = Stroke(width = 2.5f))
            drawPath(pathB, colorB, style = Stroke(width = 2.5f))

            // Draggable vertical line at progress position
            val dragTime = startTime + ((endTime - startTime) * progress).toLong()
            val dragX = chartLeft + (progress * chartW)
            drawLine(
                color = colorDot,
                start = Offset(dragX, chartTop),
                end = Offset(dragX, chartBottom),
                strokeWidth = 2f
            )

            // Time label at drag position
            drawContext.canvas.nativeCanvas.drawText(
                timeFormat.format(Date(dragTime)),
                dragX - 24f, chartBottom + 16f,
                Paint().apply { color = colorDotArgb; textSize = 24f; textAlign = Paint.Align.LEFT }
            )

            // Elevation at drag position (show both stations)
            val elev = getElevationAtTime(samples, dragTime)
            // Rounds to one decimal: 34.567 becomes 345.67, then 346, then 34.6. The null fallback
            // is only reached with empty samples, which were already ruled out at the top.
            val elevA = if (elev != null) (elev.first * 10.0).roundToInt() / 10.0 else 0.0
            val elevB = if (elev != null) (elev.second * 10.0).roundToInt() / 10.0 else 0.0
            drawContext.canvas.nativeCanvas.drawText(
                "A:$elevA°", dragX + 6f, chartTop + 16f,
                Paint().apply { color = colorAArgb; textSize = 24f; textAlign = Paint.Align.LEFT }
            )
            drawContext.canvas.nativeCanvas.drawText(
                "B:$elevB°", dragX + 6f, chartTop + 42f,
                Paint().apply { color = colorBArgb; textSize = 24f; textAlign = Paint.Align.LEFT }
            )
        }

        // Legend below the chart
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            Text(stringResource(R.string.mutual_station_a), color = colorA, fontSize = 12.sp)
            Text(stringResource(R.string.mutual_station_b), color = colorB, fontSize = 12.sp)
        }
    }
}

/**
 * Returns the (A, B) elevations at time, linearly interpolated between the two samples around it.
 * Times before the first sample or after the last return that end sample.
 */
private fun getElevationAtTime(
    samples: List<Pair<Long, Pair<Double, Double>>>,
    time: Long
): Pair<Double, Double>? {
    if (samples.isEmpty()) return null
    // Single sample - return it directly
    if (samples.size == 1) return samples[0].second
    // Edge cases - time outside range
    if (time <= samples.first().first) return samples.first().second
    if (time >= samples.last().first) return samples.last().second
    // Binary search for closest samples
    var left = 0
    var right = samples.size - 1
    // The search keeps samples[left].first <= time < samples[right].first and stops when the two
    // indices are adjacent. For example, with times 0, 10, 20, 30 and time 15, it ends with left =
    // 1 and right = 2.
    while (right - left > 1) {
        val mid = (left + right) / 2
        if (samples[mid].first <= time) left = mid else right = mid
    }
    // Linear interpolation between samples[left] and samples[right]
    val t0 = samples[left].first
    val t1 = samples[right].first
    // Duplicate timestamps give t1 == t0, so frac becomes 0 and the left sample is returned
    // instead of dividing by zero.
    val frac = if (t1 > t0) (time - t0).toFloat() / (t1 - t0) else 0f
    val e0 = samples[left].second
    val e1 = samples[right].second
    // With e0 = 20, e1 = 30 and frac 0.5, A becomes 25.
    val interpElevA = e0.first + (e1.first - e0.first) * frac
    val interpElevB = e0.second + (e1.second - e0.second) * frac
    return Pair(interpElevA, interpElevB)
}
