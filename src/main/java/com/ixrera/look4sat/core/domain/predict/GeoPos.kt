/*
 * Converts between decimal-degree positions and Maidenhead locators, and carries the result as a
 * GeoPos stamped with a time.
 */
package com.ixrera.look4sat.core.domain.predict

data class GeoPos(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val qthLocator: String,
    val timestamp: Long
)

private val locatorPattern = Regex("[A-R]{2}[0-9]{2}([A-X]{2})?", RegexOption.IGNORE_CASE)

/** The six-character Maidenhead locator of the square that holds the position. */
fun positionToLocator(latitude: Double, longitude: Double): String {
    /**
     * Shifting to 0..360 and 0..180 and clamping just below the top keeps the first letters within
     * A-R; a longitude of 180 would otherwise yield index 18. Example: (0, 0) gives 180 and 90,
     * hence JJ00aa.
     */
    val lon = (longitude + 180.0).coerceIn(0.0, 359.9999)
    val lat = (latitude + 90.0).coerceIn(0.0, 179.9999)
    return charArrayOf(
        'A' + (lon / 20).toInt(), 'A' + (lat / 10).toInt(),
        '0' + (lon % 20 / 2).toInt(), '0' + (lat % 10).toInt(),
        'a' + (lon % 2 * 12).toInt(), 'a' + (lat % 1 * 24).toInt()
    ).concatToString()
}

/** The centre of a four- or six-character locator's square, or null when the text is no locator. */
fun locatorToPosition(locator: String): GeoPos? {
    if (!locatorPattern.matches(locator)) return null
    val qth = locator.uppercase()
    // Example: JO65 gives 9*20 + 6*2 - 180 = 12 and 14*10 + 5 - 90 = 55, then the square's centre
    // adds 1 and 0.5, so 13.0 and 55.5.
    var lon = (qth[0] - 'A') * 20.0 + (qth[2] - '0') * 2.0 - 180.0
    var lat = (qth[1] - 'A') * 10.0 + (qth[3] - '0') - 90.0
    if (qth.length == 6) {
        lon += (qth[4] - 'A') / 12.0 + 1 / 24.0
        lat += (qth[5] - 'A') / 24.0 + 1 / 48.0
    } else {
        lon += 1.0
        lat += 0.5
    }
    return GeoPos(lat, lon, 0.0, locator, System.currentTimeMillis())
}
