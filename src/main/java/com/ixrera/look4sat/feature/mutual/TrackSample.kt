package com.ixrera.look4sat.feature.mutual

/** Where stations A and B see the object at one instant, in degrees. */
data class TrackSample(
    val time: Long,
    val azimuthA: Double,
    val elevationA: Double,
    val azimuthB: Double,
    val elevationB: Double
)
