/*
 * Runs the whole settings screen: every setting lives in remembered Compose state inside
 * SettingsScreen, the cards only display values and report clicks, and the callbacks here change
 * that state. A single nullable enum chooses which dialog, if any, is composed over the grid, and
 * closing a dialog means setting it back to null. Position results and errors travel through
 * messageResId, which an effect turns into a toast and then resets. The data update reads every
 * source URL off the main thread and stores the counted satellites and transceivers only when both
 * kinds succeed.
 */
package com.ixrera.look4sat.feature.settings

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixrera.look4sat.core.domain.model.OtherSettings
import com.ixrera.look4sat.core.domain.model.RCSettings
import com.ixrera.look4sat.core.domain.predict.GeoPos
import com.ixrera.look4sat.core.domain.predict.locatorToPosition
import com.ixrera.look4sat.core.domain.predict.positionToLocator
import com.ixrera.look4sat.core.presentation.R
import java.net.URL
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/** messageResId is a string to show once, 0 for none. */
data class PositionSettings(val isUpdating: Boolean, val stationPos: GeoPos, val messageResId: Int)

/**
 * lastUpdateTime is in epoch milliseconds, with 0 meaning no update yet; DataCard then shows a
 * dash.
 */
data class DataSettings(val isUpdating: Boolean, val satellitesTotal: Int, val radiosTotal: Int, val lastUpdateTime: Long)

/**
 * Holding a single value means at most one dialog is open at a time.
 */
private enum class OpenDialog { Position, Locator, DataSources, Network, Bluetooth }

@Composable
fun SettingsScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The starting station sits at 0, 0 with timestamp 0, and its locator works out to JJ00aa.
    var position by remember {
        mutableStateOf(PositionSettings(false, GeoPos(0.0, 0.0, 0.0, positionToLocator(0.0, 0.0), 0L), 0))
    }
    var data by remember { mutableStateOf(DataSettings(false, 0, 0, 0L)) }
    // The default sources have no scheme; readSource prefixes https when fetching them.
    val tleUrls = remember {
        mutableStateListOf(
            "celestrak.org/NORAD/elements/gp.php?GROUP=active&FORMAT=csv",
            "amsat.org/tle/current/nasabare.txt"
        )
    }
    val radioUrls = remember { mutableStateListOf("db.satnogs.org/api/transmitters/?format=json&status=active") }
    var rcSettings by remember { mutableStateOf(RCSettings()) }
    // Arguments follow the OtherSettings field order: auto update, sensors and sweep start on,
    // while UTC, night mode and the three shouldSee flags start off.
    var other by remember { mutableStateOf(OtherSettings(true, true, true, false, false, false, false, false)) }
    var dialog by remember { mutableStateOf<OpenDialog?>(null) }

    fun toast(id: Int) = Toast.makeText(context, id, Toast.LENGTH_SHORT).show()
    // Replaces the whole position value, which also clears isUpdating, and closes whichever dialog
    // is open; pass 0 for no toast.
    fun setStation(pos: GeoPos, message: Int) {
        position = PositionSettings(false, pos, message)
        dialog = null
    }
    // getLastKnownLocation needs the location permission, so this is called only after
    // checkSelfPermission or the permission result reports it granted. It returns a cached GPS fix
    // rather than waiting for a new one. With no fix, or no LocationManager, only the error
    // message is set and the station stays where it was.
    fun setStationFromDevice() {
        val location = context.getSystemService(LocationManager::class.java)
            ?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        if (location == null) {
            position = position.copy(messageResId = R.string.prefs_loc_gps_error)
        } else with(location) {
            setStation(GeoPos(latitude, longitude, altitude, positionToLocator(latitude, longitude), time), R.string.prefs_loc_success)
        }
    }
    // A denied request shows the same error as a missing fix.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) setStationFromDevice() else position = position.copy(messageResId = R.string.prefs_loc_gps_error)
    }
    // Because the effect is keyed on messageResId, it fires whenever a message is set. Resetting
    // the value to 0 afterwards lets the same message show again later; otherwise the key would
    // not change.
    LaunchedEffect(position.messageResId) {
        if (position.messageResId != 0) {
            toast(position.messageResId)
            position = position.copy(messageResId = 0)
        }
    }

    // Adaptive columns fit as many columns of at least 320 dp as the width allows; being a lazy
    // grid, it composes only the cards in view.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(320.dp),
        contentPadding = PaddingValues(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        item {
            // All three manual buttons open the same coordinate dialog; the GPS button asks for
            // permission first when it isn't yet granted.
            LocationCard(
                positionSettings = position,
                onLocationSourceClick = {
                    val permission = Manifest.permission.ACCESS_FINE_LOCATION
                    if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        setStationFromDevice()
                    } else {
                        permissionLauncher.launch(permission)
                    }
                },
                onLocationTypeClick = { dialog = OpenDialog.Position },
                onStationLatitudeClick = { dialog = OpenDialog.Position },
                onStationLongitudeClick = { dialog = OpenDialog.Position },
                onLocatorClick = { dialog = OpenDialog.Locator }
            )
        }
        item {
            // Update copies both URL lists before launching, so the fetch reads a fixed set even
            // if the sources dialog edits them meanwhile. Clear resets the counts and the time to
            // zero without touching the sources.
            DataCard(
                dataSettings = data,
                onAutoUpdateClick = {
                    val tle = tleUrls.toList()
                    val radios = radioUrls.toList()
                    scope.launch(Dispatchers.Main) {
                        // State writes run on the main dispatcher; only the reads and the counting
                        // move to IO.
                        data = data.copy(isUpdating = true)
                        // Each kind is one runCatching over all its sources, so a single
                        // unreadable or unparsable source fails the whole kind; a 404, for
                        // example, makes readText throw. Successful reads are summed across
                        // sources.
                        val satellites = withContext(Dispatchers.IO) {
                            runCatching { tle.sumOf { countSatellites(it, readSource(it)) } }
                        }
                        // Transceivers are still fetched after a satellite failure, so both
                        // results are known for the message below.
                        val transceivers = withContext(Dispatchers.IO) {
                            runCatching { radios.sumOf { JSONArray(readSource(it)).length() } }
                        }
                        // Counts and time change only when both kinds succeed; otherwise the old
                        // values stay and only the progress flag is cleared. Example: a failed
                        // satellite source after an earlier update keeps Satellites at 2.
                        data = if (satellites.isSuccess && transceivers.isSuccess) {
                            DataSettings(false, satellites.getOrThrow(), transceivers.getOrThrow(), System.currentTimeMillis())
                        } else {
                            data.copy(isUpdating = false)
                        }
                        // A satellite failure takes precedence over a transceiver failure in the
                        // message.
                        toast(
                            when {
                                satellites.isFailure -> R.string.prefs_data_import_satellites_error
                                transceivers.isFailure -> R.string.prefs_data_import_transceivers_error
                                else -> R.string.prefs_data_update_success
                            }
                        )
                    }
                },
                onHoursSinceLastUpdateClick = {
                    data = DataSettings(false, 0, 0, 0L)
                    toast(R.string.prefs_data_clear_success)
                },
                onDataSourcesClick = { dialog = OpenDialog.DataSources }
            )
        }
        item {
            // The output card's update button flips the same auto-update flag as the first switch
            // in the Other card.
            OutputCard(
                onNetworkOutputClick = { dialog = OpenDialog.Network },
                onBluetoothOutputClick = { dialog = OpenDialog.Bluetooth },
                onSetUpdateClick = { other = other.copy(stateOfAutoUpdate = !other.stateOfAutoUpdate) }
            )
        }
        // OtherCard hands back a complete new OtherSettings, which replaces the old one.
        item { OtherCard(settings = other, onSettingChanged = { other = it }) }
        item(content = cardCreditsItem)
    }

    val closeDialog = { dialog = null }
    when (dialog) {
        // Manual coordinates get altitude 0, the current time and a derived locator; for example,
        // 51.5, -0.1 becomes IO91wm. No toast follows.
        OpenDialog.Position -> PositionDialog(
            initialLatitude = position.stationPos.latitude,
            initialLongitude = position.stationPos.longitude,
            onDismissClicked = closeDialog,
            onSaveClicked = { lat, lon ->
                setStation(GeoPos(lat, lon, 0.0, positionToLocator(lat, lon), System.currentTimeMillis()), 0)
            }
        )
        // An invalid locator only sets the error toast, so this dialog stays open for another try.
        // A valid one moves the station to the centre of the square and closes the dialog.
        OpenDialog.Locator -> LocatorDialog(
            initialLocator = position.stationPos.qthLocator,
            onCancelAction = closeDialog,
            onSaveAction = { locator ->
                val pos = locatorToPosition(locator)
                if (pos == null) position = position.copy(messageResId = R.string.prefs_loc_qth_error) else setStation(pos, 0)
            }
        )
        // Combined row indices below tleUrls.size address satellite sources, and the rest address
        // the transceiver list. Example: with two satellite sources, index 2 is radioUrls[0]. Add
        // appends an empty row to edit.
        OpenDialog.DataSources -> DataSourcesDialog(
            tleUrls = tleUrls,
            satnogsUrls = radioUrls,
            onAddClicked = { isTransceivers -> (if (isTransceivers) radioUrls else tleUrls).add("") },
            onCloseClicked = closeDialog,
            onItemClicked = { index ->
                if (index < tleUrls.size) tleUrls.removeAt(index) else radioUrls.removeAt(index - tleUrls.size)
            },
            onItemChanged = { index, url ->
                if (index < tleUrls.size) tleUrls[index] = url else radioUrls[index - tleUrls.size] = url
            }
        )
        // copy keeps the Bluetooth fields; only the network values and the offset change, and then
        // the dialog closes.
        OpenDialog.Network -> NetworkOutputDialog(
            settings = rcSettings,
            onDismissClicked = closeDialog,
            onDoneClicked = { rotatorOn, rotatorAddress, rotatorPort, rotatorFormat,
                              frequencyOn, frequencyAddress, frequencyPort, frequencyFormat, offset ->
                rcSettings = rcSettings.copy(
                    rotatorState = rotatorOn, rotatorAddress = rotatorAddress, rotatorPort = rotatorPort,
                    rotatorFormat = rotatorFormat, frequencyState = frequencyOn, frequencyAddress = frequencyAddress,
                    frequencyPort = frequencyPort, frequencyFormat = frequencyFormat, frequencyOffset = offset
                )
                dialog = null
            }
        )
        // copy leaves the network fields and bluetoothRotatorName as they were.
        OpenDialog.Bluetooth -> BluetoothOutputDialog(
            rcSettings = rcSettings,
            onDismiss = closeDialog,
            onDone = { rotatorOn, rotatorFormat, rotatorAddress, frequencyOn, frequencyFormat, frequencyAddress ->
                rcSettings = rcSettings.copy(
                    bluetoothRotatorState = rotatorOn, bluetoothRotatorFormat = rotatorFormat,
                    bluetoothRotatorAddress = rotatorAddress, bluetoothFrequencyState = frequencyOn,
                    bluetoothFrequencyFormat = frequencyFormat, bluetoothFrequencyAddress = frequencyAddress
                )
                dialog = null
            }
        )
        null -> {}
    }
}

/** A source without a scheme is read over https. */
private fun readSource(url: String) = URL(if ("://" in url) url else "https://$url").readText()

/** CSV sources hold one satellite a row after the header, TLE text one a line-1 record. */
private fun countSatellites(url: String, text: String): Int {
    // Blank lines are dropped before counting, and any URL containing csv, in any letter case, is
    // treated as CSV. Example: a header plus two rows gives 2. TLE text with two satellites has
    // two lines starting with 1 and a space, which also gives 2.
    val lines = text.lines().filter { it.isNotBlank() }
    return if (url.contains("csv", ignoreCase = true)) lines.size - 1 else lines.count { it.startsWith("1 ") }
}

/**
 * Gives each card the same full-width elevated frame, with a primary-coloured title above the
 * content.
 */
@Composable
private fun SettingsCard(title: Int, content: @Composable ColumnScope.() -> Unit) {
    ElevatedCard(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Text(stringResource(title), style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
            content()
        }
    }
}

/**
 * Internal so the dialogs can share it. The label takes the spare width and pushes the switch to
 * the end, and only the switch itself toggles.
 */
@Composable
internal fun SettingsSwitch(label: Int, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(label), Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

@Composable
fun LocationCard(
    positionSettings: PositionSettings,
    onLocationSourceClick: () -> Unit,
    onLocationTypeClick: () -> Unit,
    onStationLatitudeClick: () -> Unit,
    onStationLongitudeClick: () -> Unit,
    onLocatorClick: () -> Unit
) {
    val pos = positionSettings.stationPos
    SettingsCard(R.string.prefs_loc_title) {
        if (positionSettings.isUpdating) LinearProgressIndicator(Modifier.fillMaxWidth())
        Row {
            TextButton(onStationLatitudeClick) {
                // Four decimals are shown; for example, 55.5 reads 55.5000.
                Text("${stringResource(R.string.prefs_station_lat_text)}: ${"%.4f".format(pos.latitude)}")
            }
            TextButton(onStationLongitudeClick) {
                Text("${stringResource(R.string.prefs_station_lon_text)}: ${"%.4f".format(pos.longitude)}")
            }
        }
        TextButton(onLocatorClick) { Text("${stringResource(R.string.prefs_locator_text)}: ${pos.qthLocator}") }
        Row {
            TextButton(onLocationSourceClick) { Text(stringResource(R.string.prefs_loc_gps_title)) }
            TextButton(onLocationTypeClick) { Text(stringResource(R.string.prefs_loc_input_title)) }
        }
    }
}

@Composable
fun DataCard(
    dataSettings: DataSettings,
    onAutoUpdateClick: () -> Unit,
    onHoursSinceLastUpdateClick: () -> Unit,
    onDataSourcesClick: () -> Unit
) {
    val time = dataSettings.lastUpdateTime
    SettingsCard(R.string.prefs_data_title) {
        if (dataSettings.isUpdating) LinearProgressIndicator(Modifier.fillMaxWidth())
        Text(stringResource(R.string.prefs_data_entries, dataSettings.satellitesTotal))
        Text(stringResource(R.string.prefs_data_radios, dataSettings.radiosTotal))
        // A lastUpdateTime of 0 shows a dash; any other value goes through the default locale's
        // date and time format.
        Text(stringResource(R.string.prefs_updated_title, if (time == 0L) "-" else DateFormat.getDateTimeInstance().format(Date(time))))
        Row {
            TextButton(onAutoUpdateClick) { Text(stringResource(R.string.prefs_data_update)) }
            TextButton(onHoursSinceLastUpdateClick) { Text(stringResource(R.string.prefs_data_clear)) }
            TextButton(onDataSourcesClick) { Text(stringResource(R.string.prefs_data_sources_title)) }
        }
    }
}

@Composable
fun OutputCard(onNetworkOutputClick: () -> Unit, onBluetoothOutputClick: () -> Unit, onSetUpdateClick: () -> Unit) {
    SettingsCard(R.string.prefs_data_output_title) {
        Row {
            TextButton(onNetworkOutputClick) { Text(stringResource(R.string.prefs_net_output)) }
            TextButton(onBluetoothOutputClick) { Text(stringResource(R.string.prefs_bt_output)) }
        }
        TextButton(onSetUpdateClick) { Text(stringResource(R.string.prefs_other_switch_update)) }
    }
}

/**
 * Each switch sends a copy with only its own flag changed; the shouldSee flags pass through
 * unchanged.
 */
@Composable
fun OtherCard(settings: OtherSettings, onSettingChanged: (OtherSettings) -> Unit) {
    SettingsCard(R.string.prefs_other_title) {
        with(settings) {
            SettingsSwitch(R.string.prefs_other_switch_update, stateOfAutoUpdate) { onSettingChanged(copy(stateOfAutoUpdate = it)) }
            SettingsSwitch(R.string.prefs_other_switch_sensors, stateOfSensors) { onSettingChanged(copy(stateOfSensors = it)) }
            SettingsSwitch(R.string.prefs_other_switch_sweep, stateOfSweep) { onSettingChanged(copy(stateOfSweep = it)) }
            SettingsSwitch(R.string.prefs_other_switch_utc, stateOfUtc) { onSettingChanged(copy(stateOfUtc = it)) }
            SettingsSwitch(R.string.prefs_other_switch_night_mode, stateOfNightMode) { onSettingChanged(copy(stateOfNightMode = it)) }
        }
    }
}

/**
 * Pairs of title and URL resources; CardCredits splits them into rows of three.
 */
private val creditLinks = listOf(
    R.string.prefs_app_title to R.string.prefs_app_url,
    R.string.prefs_github_title to R.string.prefs_github_url,
    R.string.prefs_fdroid_title to R.string.prefs_fdroid_url,
    R.string.prefs_donate_title to R.string.prefs_donate_url,
    R.string.prefs_license_title to R.string.prefs_license_url,
    R.string.prefs_privacy_title to R.string.prefs_privacy_url
)

@Composable
fun CardCredits() {
    val uriHandler = LocalUriHandler.current
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        ElevatedCard(Modifier.fillMaxWidth().height(120.dp), content = outroCardContent)
        ElevatedCard(Modifier.fillMaxWidth()) {
            creditLinks.chunked(3).forEach { row ->
                Row {
                    // The URL is resolved during composition because stringResource can't be
                    // called inside the click handler.
                    row.forEach { (title, url) ->
                        val link = stringResource(url)
                        TextButton({ uriHandler.openUri(link) }) { Text(stringResource(title)) }
                    }
                }
            }
        }
    }
}
