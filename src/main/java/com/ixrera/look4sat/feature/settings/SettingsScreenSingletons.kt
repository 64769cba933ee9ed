/*
 * Holds composable content for the settings screen: one lambda per card, the credits card as
 * lazy-grid item content, and the closing text column. The card lambdas build their settings
 * objects from positional arguments and pass callbacks that do nothing, so the cards render but
 * clicks change no state.
 */
package com.ixrera.look4sat.feature.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixrera.look4sat.core.domain.model.OtherSettings
import com.ixrera.look4sat.core.domain.predict.GeoPos
import com.ixrera.look4sat.core.presentation.R

/**
 * The LazyGridItemScope receiver lets this be passed directly as lazy-grid item content, unlike
 * cardCreditsContent, which has no receiver.
 */
val cardCreditsItem: @Composable LazyGridItemScope.() -> Unit = {
    CardCredits()
}

private val locationCardContent: @Composable () -> Unit = {
    val stationPos = GeoPos(0.0, 0.0, 0.0, "IO91vl", 0L)
    val settings = PositionSettings(true, stationPos, 0)
    LocationCard(
        positionSettings = settings,
        onLocationSourceClick = { },
        onLocationTypeClick = { },
        onStationLatitudeClick = { },
        onStationLongitudeClick = { },
        onLocatorClick = { }
    )
}

private val dataCardContent: @Composable () -> Unit = {
    val settings = DataSettings(true, 5000, 2500, 0L)
    DataCard(
        dataSettings = settings,
        onAutoUpdateClick = { },
        onHoursSinceLastUpdateClick = { },
        onDataSourcesClick = { }
    )
}

private val outputCardContent: @Composable () -> Unit = {
    OutputCard(
        onNetworkOutputClick = { },
        onBluetoothOutputClick = { },
        onSetUpdateClick = { })
}

private val otherCardContent: @Composable () -> Unit = {
    val values = OtherSettings(true, true, true, false, false, false, false, false)
    OtherCard(settings = values, onSettingChanged = { })
}

private val cardCreditsContent: @Composable () -> Unit = {
    CardCredits()
}

/**
 * This runs inside a caller's Column. The inner Column fills that height, and SpaceBetween splits
 * the leftover space into two equal gaps: with 90 dp free, the thanks text sits 45 dp below the
 * title and the license sits at the bottom.
 */
val outroCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.prefs_outro_title),
            color = MaterialTheme.colorScheme.primary
        )
        Text(text = stringResource(id = R.string.prefs_outro_thanks))
        Text(
            text = stringResource(id = R.string.prefs_outro_license),
            color = MaterialTheme.colorScheme.primary
        )
    }
}
