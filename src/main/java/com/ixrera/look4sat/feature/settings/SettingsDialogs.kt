/*
 * Builds the settings dialogs that SettingsScreen opens one at a time. Each dialog keeps its own
 * editable copy of the values in remembered state and shows it inside the shared SettingsDialog
 * frame. It hands the result back only through its accept callback, and dismissing drops the
 * edits. The data sources dialog works differently: it edits the caller's lists directly on every
 * keystroke, so both of its buttons only close it.
 */
package com.ixrera.look4sat.feature.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixrera.look4sat.core.domain.model.RCSettings
import com.ixrera.look4sat.core.presentation.R

/** Accept confirms; the close icon and a tap outside dismiss. */
@Composable
private fun SettingsDialog(
    title: Int,
    onDismiss: () -> Unit,
    onAccept: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // Putting the content in a vertically scrolling column keeps long forms, such as the nine
    // network fields, reachable when the dialog is taller than the screen.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onAccept) { Text(stringResource(R.string.btn_accept)) } },
        dismissButton = { IconButton(onDismiss, content = closeIcon) },
        title = { Text(stringResource(title)) },
        text = { Column(Modifier.verticalScroll(rememberScrollState()), content = content) }
    )
}

/**
 * Takes an already-resolved label string, so callers may pass either a resource lookup or a
 * literal such as Port.
 */
@Composable
private fun SettingsField(value: String, label: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(value, onValueChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true)
}

@Composable
fun PositionDialog(
    initialLatitude: Double,
    initialLongitude: Double,
    onDismissClicked: () -> Unit,
    onSaveClicked: (Double, Double) -> Unit
) {
    // The coordinates are kept as text so partial input, such as a lone minus sign, can be typed;
    // they are parsed only on Accept.
    var latitude by remember { mutableStateOf(initialLatitude.toString()) }
    var longitude by remember { mutableStateOf(initialLongitude.toString()) }
    var isError by remember { mutableStateOf(false) }
    SettingsDialog(R.string.prefs_loc_input_title, onDismissClicked, {
        val lat = latitude.toDoubleOrNull()
        val lon = longitude.toDoubleOrNull()
        // Both values must parse and lie within the inclusive ranges. Otherwise nothing is saved,
        // and the dialog stays open with both fields flagged. Example: a latitude of 95 fails the
        // -90..90 check.
        if (lat != null && lon != null && lat in -90.0..90.0 && lon in -180.0..180.0) {
            // SettingsScreen's handler closes the dialog, which discards this state, so the error
            // flag never needs clearing here.
            onSaveClicked(lat, lon)
        } else {
            isError = true
        }
    }) {
        OutlinedTextField(latitude, { latitude = it }, label = stationLatText, isError = isError, singleLine = true)
        OutlinedTextField(longitude, { longitude = it }, label = stationLonText, isError = isError, singleLine = true)
        if (isError) Text(stringResource(R.string.prefs_loc_input_error), color = MaterialTheme.colorScheme.error)
    }
}

@Composable
fun LocatorDialog(initialLocator: String, onCancelAction: () -> Unit, onSaveAction: (String) -> Unit) {
    var locator by remember { mutableStateOf(initialLocator) }
    // The text is passed on unchecked; SettingsScreen validates it with locatorToPosition and
    // keeps the dialog open when that returns null.
    SettingsDialog(R.string.prefs_locator_title, onCancelAction, { onSaveAction(locator) }) {
        OutlinedTextField(locator, { locator = it }, label = locatorText, singleLine = true)
    }
}

/**
 * Rows are numbered across both lists, satellite sources first; onAddClicked gets true for the
 * transceiver sources.
 */
@Composable
fun DataSourcesDialog(
    tleUrls: List<String>,
    satnogsUrls: List<String>,
    onAddClicked: (Boolean) -> Unit,
    onCloseClicked: () -> Unit,
    onItemClicked: (Int) -> Unit,
    onItemChanged: (Int, String) -> Unit
) {
    // Each entry pairs a section label and its list with the combined index of its first row: 0
    // for satellites, tleUrls.size for transceivers.
    val lists = listOf(
        Triple(R.string.prefs_data_sources_satellites_label, tleUrls, 0),
        Triple(R.string.prefs_data_sources_transceivers_label, satnogsUrls, tleUrls.size)
    )
    // Accept and dismiss both only close the dialog, because every edit and deletion has already
    // reached the caller through the callbacks below.
    SettingsDialog(R.string.prefs_data_sources_title, onCloseClicked, onCloseClicked) {
        lists.forEach { (label, urls, first) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(label), Modifier.weight(1f))
                IconButton({ onAddClicked(first > 0) }) {
                    Icon(painterResource(R.drawable.ic_add), stringResource(R.string.radar_add))
                }
            }
            urls.forEachIndexed { i, url ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Rows report combined indices. Example: with two satellite URLs, the first
                    // transceiver row reports 2, which SettingsScreen maps back by subtracting
                    // tleUrls.size.
                    OutlinedTextField(
                        url, { onItemChanged(first + i, it) }, Modifier.weight(1f),
                        label = dataSourcesUrlTitle, singleLine = true
                    )
                    IconButton({ onItemClicked(first + i) }, content = deleteIcon)
                }
            }
        }
    }
}

@Composable
fun NetworkOutputDialog(
    settings: RCSettings,
    onDismissClicked: () -> Unit,
    onDoneClicked: (Boolean, String, String, String, Boolean, String, String, String, Long) -> Unit
) {
    // Edits go to a local copy made with copy(), so the caller's settings change only when Accept
    // passes the values out, and dismissing discards them. Because remember has no key, a new
    // settings argument is ignored while the dialog stays composed.
    var s by remember { mutableStateOf(settings) }
    // The offset stays text so a lone minus sign can be typed. On Accept, text that isn't a whole
    // number becomes 0: for example, -250 gives -250L and 12.5 gives 0.
    var offset by remember { mutableStateOf(settings.frequencyOffset.toString()) }
    SettingsDialog(R.string.prefs_net_title, onDismissClicked, {
        onDoneClicked(
            s.rotatorState, s.rotatorAddress, s.rotatorPort, s.rotatorFormat, s.frequencyState,
            s.frequencyAddress, s.frequencyPort, s.frequencyFormat, offset.toLongOrNull() ?: 0L
        )
    }) {
        SettingsSwitch(R.string.prefs_net_rotator_switch, s.rotatorState) { s = s.copy(rotatorState = it) }
        SettingsField(s.rotatorAddress, stringResource(R.string.prefs_net_rotator_address_hint)) { s = s.copy(rotatorAddress = it) }
        // Ports remain strings and are not checked here.
        SettingsField(s.rotatorPort, "Port") { s = s.copy(rotatorPort = it) }
        SettingsField(s.rotatorFormat, stringResource(R.string.prefs_net_rotator_format_hint)) { s = s.copy(rotatorFormat = it) }
        SettingsSwitch(R.string.prefs_net_frequency_switch, s.frequencyState) { s = s.copy(frequencyState = it) }
        SettingsField(s.frequencyAddress, stringResource(R.string.prefs_net_frequency_address_hint)) { s = s.copy(frequencyAddress = it) }
        SettingsField(s.frequencyPort, "Port") { s = s.copy(frequencyPort = it) }
        SettingsField(s.frequencyFormat, stringResource(R.string.prefs_net_frequency_format_hint)) { s = s.copy(frequencyFormat = it) }
        OutlinedTextField(
            offset, { offset = it }, Modifier.fillMaxWidth(),
            label = frequencyOffsetHint, supportingText = frequencyOffsetHelp, singleLine = true
        )
    }
}

@Composable
fun BluetoothOutputDialog(
    rcSettings: RCSettings,
    onDismiss: () -> Unit,
    onDone: (Boolean, String, String, Boolean, String, String) -> Unit
) {
    // Works like the network dialog: edits go to a local copy that is sent out only on Accept.
    var s by remember { mutableStateOf(rcSettings) }
    SettingsDialog(R.string.prefs_bt_title, onDismiss, {
        // The rotator values go out in the order state, format, address, unlike the network
        // dialog's address-before-format order, and the caller's lambda must match this order.
        // bluetoothRotatorName is neither edited nor sent.
        onDone(
            s.bluetoothRotatorState, s.bluetoothRotatorFormat, s.bluetoothRotatorAddress,
            s.bluetoothFrequencyState, s.bluetoothFrequencyFormat, s.bluetoothFrequencyAddress
        )
    }) {
        SettingsSwitch(R.string.prefs_bt_rotator_switch, s.bluetoothRotatorState) { s = s.copy(bluetoothRotatorState = it) }
        SettingsField(s.bluetoothRotatorFormat, stringResource(R.string.prefs_bt_rotator_output_hint)) {
            s = s.copy(bluetoothRotatorFormat = it)
        }
        SettingsField(s.bluetoothRotatorAddress, stringResource(R.string.prefs_bt_rotator_device_hint)) {
            s = s.copy(bluetoothRotatorAddress = it)
        }
        SettingsSwitch(R.string.prefs_bt_frequency_switch, s.bluetoothFrequencyState) { s = s.copy(bluetoothFrequencyState = it) }
        SettingsField(s.bluetoothFrequencyFormat, stringResource(R.string.prefs_bt_frequency_output_hint)) {
            s = s.copy(bluetoothFrequencyFormat = it)
        }
        SettingsField(s.bluetoothFrequencyAddress, stringResource(R.string.prefs_bt_frequency_device_hint)) {
            s = s.copy(bluetoothFrequencyAddress = it)
        }
    }
}
