package com.ixrera.look4sat.core.domain.model

/** Where the rotator and frequency outputs go: a network server, or a Bluetooth device. */
data class RCSettings(
    val rotatorState: Boolean = false,
    val rotatorAddress: String = "127.0.0.1",
    val rotatorPort: String = "4533",
    val rotatorFormat: String = "P \$AZ \$EL",
    val frequencyState: Boolean = false,
    val frequencyAddress: String = "127.0.0.1",
    val frequencyPort: String = "4532",
    val frequencyFormat: String = "F \$FREQ",
    val frequencyOffset: Long = 0L,
    val bluetoothRotatorState: Boolean = false,
    val bluetoothRotatorFormat: String = "P \$AZ \$EL",
    val bluetoothRotatorName: String = "Default",
    val bluetoothRotatorAddress: String = "00:0C:BF:13:80:5D",
    val bluetoothFrequencyState: Boolean = false,
    val bluetoothFrequencyFormat: String = "F \$FREQ",
    val bluetoothFrequencyAddress: String = "00:0C:BF:13:80:5D"
)
