/*
 * Holds composable content for the settings dialogs, plus the text and icon slots they use, each
 * as a lambda in a top-level val. The dialog lambdas build fixed inputs and give each dialog
 * callbacks that do nothing. As a result, whatever a user enters inside one of them never reaches
 * state outside the dialog. The text and icon lambdas only render a string resource or a drawable
 * and share no state.
 */
package com.ixrera.look4sat.feature.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixrera.look4sat.core.domain.model.RCSettings
import com.ixrera.look4sat.core.presentation.R

private val positionDialogContent: @Composable () -> Unit = {
    PositionDialog(
        initialLatitude = 0.0,
        initialLongitude = 0.0,
        onDismissClicked = { },
        onSaveClicked = { _, _ -> })
}

/**
 * A top-level val creates the lambda once, so every caller passes the same instance.
 * stringResource resolves the text from the current configuration, so it follows the active
 * locale.
 */
val stationLatText: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.prefs_station_lat_text))
}

val stationLonText: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.prefs_station_lon_text))
}

private val locatorDialogContent: @Composable () -> Unit = {
    LocatorDialog(
        initialLocator = "IO91vl",
        onCancelAction = { },
        onSaveAction = { })
}

val locatorText: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.prefs_locator_text))
}

/**
 * The first list feeds tleUrls and the second feeds satnogsUrls; the item callbacks discard their
 * arguments, so edits are not kept.
 */
private val dataSourcesDialogContent: @Composable () -> Unit = {
    val urls = listOf(
        "celestrak.org/NORAD/elements/gp.php?GROUP=active&FORMAT=csv",
        "amsat.org/tle/current/nasabare.txt",
    )
    val transmitterUrls = listOf("db.satnogs.org/api/transmitters/?format=json&status=active")
    DataSourcesDialog(
        tleUrls = urls,
        satnogsUrls = transmitterUrls,
        onAddClicked = { },
        onCloseClicked = { },
        onItemClicked = { },
        onItemChanged = { _, _ -> }
    )
}

val dataSourcesUrlTitle: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.prefs_data_sources_url_title))
}

/**
 * A null contentDescription marks the icon as decorative, so accessibility services skip it;
 * closeIcon works the same way.
 */
val deleteIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_delete), contentDescription = null)
}

private val networkOutputDialogContent: @Composable () -> Unit = {
    val settings = RCSettings(
        false, "127.0.0.1", "4533", "P \$AZ \$EL", false, "127.0.0.1", "4532", "F \$FREQ", 0L,
        false, "P \$AZ \$EL", "Default", "00:0C:BF:13:80:5D", false, "F \$FREQ", "00:0C:BF:13:80:5D"
    )
    NetworkOutputDialog(
        settings = settings,
        onDismissClicked = { },
        onDoneClicked = { _, _, _, _, _, _, _, _, _ -> }
    )
}

val frequencyOffsetHint: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.prefs_net_frequency_offset_hint))
}

val frequencyOffsetHelp: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.prefs_net_frequency_offset_help))
}

val closeIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = null)
}

private val bluetoothOutputDialogContent: @Composable () -> Unit = {
    val settings = RCSettings(
        false, "127.0.0.1", "4533", "P \$AZ \$EL", false, "127.0.0.1", "4532", "F \$FREQ", 0L,
        false, "P \$AZ \$EL", "Default", "00:0C:BF:13:80:5D", false, "F \$FREQ", "00:0C:BF:13:80:5D"
    )
    BluetoothOutputDialog(
        rcSettings = settings,
        onDismiss = { },
        onDone = { _, _, _, _, _, _ -> }
    )
}
