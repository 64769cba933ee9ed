/*
 * Holds general on/off preferences; the settings screen's switches edit the five state flags and
 * never touch the shouldSee flags.
 */
package com.ixrera.look4sat.core.domain.model

data class OtherSettings(
    val stateOfAutoUpdate: Boolean,
    val stateOfSensors: Boolean,
    val stateOfSweep: Boolean,
    val stateOfUtc: Boolean,
    val stateOfNightMode: Boolean,
    val shouldSeeWarning: Boolean,
    val shouldSeeWelcome: Boolean,
    val shouldSeeWhatsNew: Boolean
)
